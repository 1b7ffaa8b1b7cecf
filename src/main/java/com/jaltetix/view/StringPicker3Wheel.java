/*
 * Shows three string wheels side by side in a full-screen popup so the user can pick one entry
 * from each list. initView builds the views from layoutRes and wires each wheel, and show must
 * come after it because show wraps the view that initView inflated in a new PopupWindow. When a
 * wheel turns, the value listener receives all three pickers and that wheel's number, so it can
 * reload another wheel through refreshData. The data arrays are shared state: the data-changed
 * listener replaces them, and initView reads them.
 */
package com.jaltetix.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.R;
import com.jaltetix.interfaces.OnDataChangedLinstener;

import java.lang.reflect.Field;

public class StringPicker3Wheel {
    private Context context;
    private int layoutRes;
    private CustomNumberPicker wheel01, wheel02, wheel03;
    /**
     * The three wheels in order, handed whole to every value callback, so index wheelNo - 1 is the
     * wheel that turned.
     */
    private CustomNumberPicker[] customNumberPickers;
    private String[] data1, data2, data3;
    private String mTitle, mConfirm, mCancel;

    private PopupWindow popupWindow;//弹窗
    private View popWindowView;
    private RelativeLayout windowBg;
    private TextView windowTitle, windowCancel, windowConfirm;
    /**
     * The index each wheel opens on; nothing in this class assigns them, so each keeps Java's
     * default of 0, the first entry.
     */
    private int current1, current2, current3;

    private OnValueChangedListener onValueChangedListener;
    private OnBtnClickListener onBtnClickListener;
    private OnScrollStateChangeListener onScrollStateChangeListener;
    private OnDataChangedLinstener onDataChangedLinstener;

    /**
     * Keeps the arrays as given, not copied; no views exist until initView. The data-changed
     * listener is built here, so getOnDataChangedLinstener returns a usable object straight away.
     */
    public StringPicker3Wheel(Context context, int layoutRes, String[] data1, String[] data2, String[] data3, String title, String confirm, String cancel) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.mTitle = title;
        this.mConfirm = confirm;
        this.mCancel = cancel;

        setOnDataChangedLinstener();
    }

    public void initView() {
        // If any list is empty, nothing is inflated and every view field stays null.
        if (data1.length == 0 || data2.length == 0 || data3.length == 0) {
            return;
        }
        // No parent is given here because the PopupWindow created in show sets the size.
        popWindowView = LayoutInflater.from(context).inflate(layoutRes, null);
        windowBg = (RelativeLayout) popWindowView.findViewById(R.id.menu_parent);
        windowTitle = (TextView) popWindowView.findViewById(R.id.menu_title_txt);
        wheel01 = (CustomNumberPicker) popWindowView.findViewById(R.id.wheel01);
        wheel02 = (CustomNumberPicker) popWindowView.findViewById(R.id.wheel02);
        wheel03 = (CustomNumberPicker) popWindowView.findViewById(R.id.wheel03);
        customNumberPickers = new CustomNumberPicker[]{wheel01, wheel02, wheel03};

        windowCancel = (TextView) popWindowView.findViewById(R.id.cancel);
        windowConfirm = (TextView) popWindowView.findViewById(R.id.confirm);

        windowTitle.setText(mTitle);
        windowCancel.setText(mCancel);
        windowConfirm.setText(mConfirm);
        windowCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClickListener.onCancelClick(v);
            }
        });
        windowConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClickListener.onConfirmClick(v);
            }
        });
        // A tap on menu_parent that no child handles closes the popup; popupWindow exists by then
        // because the view only appears through show.
        windowBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        wheel01.setMinValue(0);
        // Values run from 0 to length - 1, so a wheel's value is an index into its array. For
        // example, three entries give values 0 to 2.
        wheel01.setMaxValue(data1.length - 1);
        wheel01.setDisplayedValues(data1);
        wheel01.setValue(current1);
        wheel01.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);                 // numberpicker不可编辑
        wheel01.setWrapSelectorWheel(true);                                                      // 循环滚动
        setNumberPickerDividerColor(wheel01);
        wheel01.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Wheels are numbered from 1, the same numbers the data-changed listener switches
                // on.
                onValueChangedListener.onWheelTurnedListener(customNumberPickers, 1, oldVal, newVal);
            }
        });
        wheel01.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
            }
        });

        wheel02.setMinValue(0);
        wheel02.setMaxValue(data2.length - 1);
        wheel02.setDisplayedValues(data2);
        wheel02.setValue(current2);
        wheel02.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel02.setWrapSelectorWheel(true);
        setNumberPickerDividerColor(wheel02);
        wheel02.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onValueChangedListener.onWheelTurnedListener(customNumberPickers, 2, oldVal, newVal);
            }
        });
        wheel02.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
            }
        });

        wheel03.setMinValue(0);
        wheel03.setMaxValue(data3.length - 1);
        wheel03.setDisplayedValues(data3);
        wheel03.setValue(current3);
        wheel03.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel03.setWrapSelectorWheel(true);
        setNumberPickerDividerColor(wheel03);
        wheel03.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onValueChangedListener.onWheelTurnedListener(customNumberPickers, 3, oldVal, newVal);
            }
        });
        wheel03.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
            }
        });
    }

    /**
     * Swaps the entries of an already built wheel, for example the one a value callback received.
     * A null or empty array leaves the wheel unchanged.
     */
    public void refreshData(CustomNumberPicker customNumberPicker, String[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        // NumberPicker draws labels by indexing the displayed array with the current range.
        // Clearing it first stops the new max from reading past the old array, and the new array
        // is set only after the max because a shorter array than the range is rejected.
        customNumberPicker.setDisplayedValues(null);
        customNumberPicker.setMaxValue(data.length - 1);
        customNumberPicker.setDisplayedValues(data);
    }

    /**
     * Creates a new full-screen PopupWindow on each call, replacing the stored reference, and
     * places it at the bottom of parent's window with no offset.
     */
    public void show(View parent) {
        popupWindow = new PopupWindow(popWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing if show was never called or the popup is already hidden.
     */
    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * NumberPicker does not expose its divider, so this finds the mSelectionDivider field by
     * reflection and replaces it with a plain color drawable. If the field is absent, the picker
     * keeps its default divider. Failures are only printed.
     */
    private void setNumberPickerDividerColor(NumberPicker timePicker) {
        NumberPicker picker = timePicker;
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
                // Stops at the first match, since a class declares a field name only once.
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

    public void setOnScrollStateChangeListener(OnScrollStateChangeListener onScrollStateChangeListener) {
        this.onScrollStateChangeListener = onScrollStateChangeListener;
    }

    /**
     * Builds the listener that replaces one wheel's array with a copy of the given one. Only the
     * stored array changes: wheels that are already built keep their old entries until initView
     * runs again or refreshData is called.
     */
    public void setOnDataChangedLinstener() {
        this.onDataChangedLinstener = new OnDataChangedLinstener() {
            @Override
            public void OnDataChanged(int wheelNo, String[] data) {
                if (data == null)
                    return;
                switch (wheelNo) {
                    case 1:
                        data1 = data.clone();
                        break;
                    case 2:
                        data2 = data.clone();
                        break;
                    case 3:
                        data3 = data.clone();
                        break;
                    // Wheel numbers other than 1, 2 or 3 are ignored.
                    default:
                        break;
                }
            }
        };
    }

    public OnDataChangedLinstener getOnDataChangedLinstener() {
        return onDataChangedLinstener;
    }

    /**
     * oldVal and newVal are indexes into the turned wheel's array, and wheelNo is 1, 2 or 3.
     */
    public interface OnValueChangedListener {
        public void onWheelTurnedListener(CustomNumberPicker[] pickers, int wheelNo, int oldVal, int newVal);
    }

    public interface OnBtnClickListener {
        public void onCancelClick(View view);

        public void onConfirmClick(View view);
    }

    public interface OnScrollStateChangeListener {
        public void onScrollStateChange(CustomNumberPicker[] pickers, int wheelNo, int scrollState);
    }
}
