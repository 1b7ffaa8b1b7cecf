/*
 * Callback pair: show driver choices from a view, then receive the chosen id and mode.
 */
package com.jaltetix.interfaces;

import android.view.View;

/**
 * 选择历史数据的接口
 * 展示历史数据
 */

public interface IHistoryDriver {
    // 展示历史数据
    void selectDriver(View v);

    void setDriver(String driverId, int mode);
}
