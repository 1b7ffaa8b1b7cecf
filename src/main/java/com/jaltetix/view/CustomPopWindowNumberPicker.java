/*
 * Shows a full-screen popup with two number pickers for choosing an hour and a minute, plus a
 * title and cancel and confirm buttons. The constructor only stores ranges and labels. initView
 * inflates the layout, applies ranges, initial values, labels, suffix formatting and divider
 * color, and wires the listeners; it must run before show(). Scroll changes go to
 * OnValueChangedListener, whose returned values are kept in currentHour and currentMinute, while
 * button taps go to OnBtnClickListener. Both listeners must be set before the user interacts,
 * because the handlers call them directly.
 */
package com.jaltetix.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.R;
import com.jaltetix.utils.Tool;

import java.lang.reflect.Field;

public class CustomPopWindowNumberPicker {



    private PopupWindow popupWindow;
    private RelativeLayout windowBg;
    private TextView windowTitle;
    private TextView btnConfirm;
    private TextView btnCancel;
    private CustomNumberPicker hour;
    private CustomNumberPicker minute;
    private View popWindowView;
    /**
     * Hold the last values returned by OnValueChangedListener, not the picker positions
     * themselves.
     */
    private int currentHour;
    private int currentMinute;

    private Context context;
    private int layoutRes;
    private int maxHour;
    private int maxMinute;
    private int minHour;
    private int minMinute;
    private String mTitle;
    private String mCancel;
    private String mConfirm;


    private OnValueChangedListener onValueChangedListener;
    private OnBtnClickListener onBtnClickListener;


    /**
     * Only stores the arguments; the bounds are applied to the pickers in initView().
     */
    public CustomPopWindowNumberPicker(Context context, int layoutRes, int maxHour, int maxMinute, int minHour,
                                       int minMinute, String title, String cancel, String confirm) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.maxHour = maxHour;
        this.maxMinute = maxMinute;
        this.minHour = minHour;
        this.minMinute = minMinute;
        this.mTitle = title;
        this.mCancel = cancel;
        this.mConfirm = confirm;
    }

    public void initView() {


        popWindowView = LayoutInflater.from(context).inflate(layoutRes, null);


        windowTitle = (TextView) popWindowView.findViewById(R.id.menu_title_txt);
        hour = (CustomNumberPicker) popWindowView.findViewById(R.id.hour);
        minute = (CustomNumberPicker) popWindowView.findViewById(R.id.minute);
        btnConfirm = (TextView) popWindowView.findViewById(R.id.confirm);
        btnCancel = (TextView) popWindowView.findViewById(R.id.cancel);
        windowBg = (RelativeLayout) popWindowView.findViewById(R.id.menu_parent);

        windowTitle.setText(mTitle);
        btnCancel.setText(mCancel);
        btnConfirm.setText(mConfirm);

        // The buttons do not close the popup; the OnBtnClickListener or dissmiss() has to do that.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClickListener.onConfirmClick(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClickListener.onCancelClick(v);
            }
        });

        // Tapping the menu_parent view closes the popup without calling either button listener.
        windowBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomPopWindowNumberPicker.this.dissmiss();
            }
        });


        hour.setMaxValue(maxHour);
        hour.setMinValue(minHour);
        // The starting value comes from Tool.currentHour(), and the minute picker below takes its
        // value from Tool.currentMinute() the same way.
        hour.setValue(Tool.currentHour());
        // Stops scrolling past maxHour from wrapping around to minHour.
        hour.setWrapSelectorWheel(false);
        setNumberPickerDividerColor(hour);
        // Blocks the picker's child views from taking focus.
        hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Appends the hour suffix and pads single digits with a leading zero; for example, 7
        // becomes "07时" and 12 stays "12时".
        hour.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value)
            {
                String tempStr = value + "时";
                if(value<10){
                    tempStr = "0" +  tempStr;
                }
                return tempStr  ;

            }

        } );
        hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Stores whatever the listener returns, which need not equal newVal.
                currentHour = onValueChangedListener.onHourChanged(picker,oldVal,newVal);
            }
        });

        minute.setMaxValue(maxMinute);
        minute.setMinValue(minMinute);
        minute.setValue(Tool.currentMinute());
        minute.setWrapSelectorWheel(false);
        setNumberPickerDividerColor(minute);
        minute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Uses the same formatting for minutes, so 5 becomes "05分".
        minute.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value)
            {
                String tempStr = value + "分";
                if(value<10){
                    tempStr = "0" +  tempStr;
                }
                return tempStr  ;

            }

        } );
        minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                currentMinute = onValueChangedListener.onMinuteChanged(picker,oldVal,newVal);
            }
        });
    }


    public void show(View v) {
        // Each call creates a new full-screen window around the view built in initView(), placed
        // at the bottom of v's window.
        popupWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing if show() was never called or the popup is already closed.
     */
    public void dissmiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Recolors the divider lines through reflection on NumberPicker's private mSelectionDivider
     * field. The loop stops at the first match, so if the field is absent nothing changes. A
     * failed set is printed and otherwise ignored.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        NumberPicker picker = numberPicker;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(Color.parseColor("#eeeeee")));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Each method returns the value to store as the current hour or minute.
     */
    public interface OnValueChangedListener {
        int onHourChanged(NumberPicker picker, int oldVal, int newVal);
        int onMinuteChanged(NumberPicker picker, int oldVal, int newVal);
    }

    public interface OnBtnClickListener{
        void onConfirmClick(View v);
        void onCancelClick(View v);
    }
}
