/*
 * Callback pair: open a number choice from a view, then receive the chosen number.
 */
package com.jaltetix.interfaces;

import android.view.View;

public interface IMergeNumber {
    void selectNumber(View v);

    void setNumber(int number);
}
