package com.jaltetix.interfaces;

/**
 * 数据滚轮变化的监听
 */

public interface OnDataChangedLinstener {
    // 数据被改变后,会向外进行调用
    void OnDataChanged(int id, String[] strings);
}
