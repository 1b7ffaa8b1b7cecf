package com.jaltetix.interfaces;

import android.view.View;

/**
 * 进行UI恢复的Activity重写这个接口
 */

public interface IRestoreView {
    /**
     * 返回首页的监听事件,需要进行首页数据的恢复
     */
    boolean backHomePager(boolean isBack, View v);

    /**
     * 改变首页的图片是否有新信息
     * 提示有新通知
     */
    boolean changeHomeIcon(boolean isNew);
}
