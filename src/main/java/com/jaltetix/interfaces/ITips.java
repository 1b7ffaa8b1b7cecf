/*
 * Callback pair: selectTips starts a choice from a view, and setTips receives the chosen int.
 */
package com.jaltetix.interfaces;

import android.view.View;

public interface ITips {
    void selectTips(View v);

    void setTips(int tips);
}
