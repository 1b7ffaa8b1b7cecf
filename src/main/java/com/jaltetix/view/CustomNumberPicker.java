package com.jaltetix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The wheel of the picker popups (StringPicker3Wheel, CustomPopWindowNumberPicker), placed in
 * their layouts by class name. It is a plain NumberPicker.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
