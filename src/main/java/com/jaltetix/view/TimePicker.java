package com.jaltetix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of text items (the booking-time dialog's day, hour and minute). setData shows the
 * middle item first; each turn of the wheel hands the item now selected to the listener.
 */
public class TimePicker extends NumberPicker {

    private List<String> data;

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        this.data = data;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
        setValue(data.size() / 2);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setOnSelectListener(final onSelectListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onSelect(data.get(newVal));
            }
        });
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
