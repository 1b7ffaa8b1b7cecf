/*
 * Builds a two-button alert dialog from one inflated layout, with an optional title, a content
 * line and any number of extra choice buttons. A Builder collects texts, listeners and options,
 * and create pushes them into the dialog in a fixed order: title, content, listeners, button
 * texts, the single-button switch, then choice options. Every button routes its clicks to the
 * dialog's onClick, which dismisses first and then calls the listener stored for that button. The
 * back key and outside touches do not cancel it, so a button press is the way out.
 */
package com.jaltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {
    private TextView contentTv;
    private Button leftBtn;
    private TextView mTitleTv;
    private Button rightBtn;
    private View root;
    private View.OnClickListener mLeftOnClickListener;
    private View.OnClickListener mRightOnClickListener;
    /**
     * Listeners for buttons added beyond the first two choices, keyed by the Button instance
     * itself; onClick looks them up here.
     */
    private Map<View, View.OnClickListener> mChooseListeners = new HashMap<>();
    private View divideLine;
    private LinearLayout buttonContainer;

    public CustomAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public CustomAlertDialog(Context context) {
        this(context, R.style.AppDialog);
    }

    /**
     * Shared by all constructors so each instance has its views bound and both fixed buttons wired
     * to this class before any setter runs; most setters use these fields without null checks.
     */
    private void init() {
        root = LayoutInflater.from(getContext()).inflate(R.layout.view_alert_dialog, null);
        contentTv = (TextView) root.findViewById(R.id.content_tv);
        leftBtn = (Button) root.findViewById(R.id.left_btn);
        rightBtn = (Button) root.findViewById(R.id.right_btn);
        mTitleTv = (TextView) root.findViewById(R.id.alert_title_tv);
        divideLine = root.findViewById(R.id.devide_line);
        buttonContainer = (LinearLayout)root.findViewById(R.id.button_container);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the listener runs, so the listener runs with this dialog
        // already closed; with a null listener the button only closes the dialog.
        dismiss();
        if (v.getId() == R.id.left_btn) {
            if (mLeftOnClickListener != null) {
                mLeftOnClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.right_btn) {
            if (mRightOnClickListener != null) {
                mRightOnClickListener.onClick(v);
            }
        } else {
            // Any other view is treated as an added choice button; a view missing from the map is
            // ignored after dismissal.
            View.OnClickListener listener = mChooseListeners.get(v);
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setLeftOnClickListener(View.OnClickListener leftOnClickListener) {
        this.mLeftOnClickListener = leftOnClickListener;
    }

    public void setRightOnClickListener(View.OnClickListener rightOnClickListener) {
        this.mRightOnClickListener = rightOnClickListener;
    }

    public void setLeftButtonText(String text) {
        if (leftBtn != null) {
            leftBtn.setText(text);
        }
    }

    public void setRightButtonText(String text) {
        if (rightBtn != null) {
            rightBtn.setText(text);
        }
    }

    /**
     * This overload takes a String and writes into the layout's own title view, not the window
     * title; a CharSequence argument would reach Dialog's version instead.
     */
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }


    /**
     * Hides the left button and the divider, leaving only the right button to carry the single
     * option's text and listener.
     */
    public void setSingleOption() {
        divideLine.setVisibility(View.GONE);
        leftBtn.setVisibility(View.GONE);
    }

    /**
     * Lists of zero or one entry are ignored, leaving the buttons as set before; with two or more,
     * the options take over the fixed buttons.
     */
    public void setChooseOptions(List<ChooseEntry<String, View.OnClickListener>> options) {
        if (options.size() > 1) {
            addOptionButtons(options);
        }
    }

    private void addOptionButtons(List<ChooseEntry<String,View.OnClickListener>> options) {
        if(options.size() == 1) {// single
            setSingleOption();
            ChooseEntry<String,View.OnClickListener> entry = options.get(0);
            setRightButtonText(entry.getKey());
            setRightOnClickListener(entry.getValue());
        } else {
            // remove old added buttons
            if(buttonContainer.getChildCount() > 3) {
                for(int i=3;i<buttonContainer.getChildCount();i++) {
                    buttonContainer.removeView(buttonContainer.getChildAt(i));
                }
            }

            // Divider width is 0.5 dp in pixels, truncated by the cast: density 2.0 gives 1.0 and
            // so 1 px, density 3.0 gives 1.5 and so 1 px.
            int leftOffSet = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getContext().getResources().getDisplayMetrics());
            LinearLayout.LayoutParams dividerLP = new LinearLayout.LayoutParams(leftOffSet,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams buttonLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // One LayoutParams object with weight 1 is shared by every button, so they split the
            // container's leftover width equally.
            buttonLP.weight = 1;
            int defaultIndex = 0;
            // Options fill the left and right buttons first, in list order, replacing their texts
            // and the listeners create set; each further option becomes a new divider and Button
            // appended to the container. Example: options A, B, C put A on the left, B on the
            // right, and C in a new button after a divider.
            Button[] btns = {leftBtn, rightBtn};
            for (ChooseEntry<String,View.OnClickListener> option : options) {
                if(defaultIndex < 2) {
                    if (defaultIndex == 0) {
                        mLeftOnClickListener = option.getValue();
                    } else {
                        mRightOnClickListener = option.getValue();
                    }
                    btns[defaultIndex].setVisibility(View.VISIBLE);
                    btns[defaultIndex].setLayoutParams(buttonLP);
                    btns[defaultIndex++].setText(option.getKey());
                } else {
                    View divider = new View(getContext());
                    divider.setBackgroundColor(getContext().getResources().getColor(R.color.line_divider));
                    divider.setLayoutParams(dividerLP);

                    Button btn = new Button(getContext());
                    btn.setBackgroundResource(R.drawable.selector_button);
                    btn.setText(option.getKey());
                    btn.setTextColor(getContext().getResources().getColor(R.color.black));
                    btn.setLayoutParams(buttonLP);

                    buttonContainer.addView(divider);
                    buttonContainer.addView(btn);
                    // Added buttons click through this dialog too, so they dismiss it before their
                    // listener from mChooseListeners runs.
                    btn.setOnClickListener(this);
                    mChooseListeners.put(btn, option.getValue());
                }

            }
        }
    }


    /**
     * To hold key val pair
     */
    public static class ChooseEntry<K, V> {
        /**
         * As used here the key is a button's text and the value its click listener; only the value
         * can be replaced after construction.
         */
        private K key;
        private V value;

        public ChooseEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public void setValue(V value) {
            this.value = value;
        }
    }


    public static class Builder {
        private Context mContext;
        /**
         * -1 marks that no theme was given, so create uses the one-argument constructor and its
         * R.style.AppDialog theme.
         */
        private int mTheme = -1;
        private String mTitle;
        private String mContent;
        private String mRightText;
        private String mLeftText;
        private View.OnClickListener mLeftOnClickListener;
        private View.OnClickListener mRightOnClickListener;
        private boolean mSingleOption;
        private List<ChooseEntry<String, View.OnClickListener>> optionButtons = new ArrayList<>();

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(int resId) {
            mContent = mContext.getResources().getString(resId);
            return this;
        }

        public Builder setTitle(int resId) {
            mTitle = mContext.getResources().getString(resId);
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }


        public Builder setLeftOnClickListener(View.OnClickListener leftOnClickListener) {
            mLeftOnClickListener = leftOnClickListener;
            return this;
        }


        public Builder setRightOnClickListener(View.OnClickListener rightOnClickListener) {
            mRightOnClickListener = rightOnClickListener;
            return this;
        }


        public Builder setRightButtonText(String rightText) {
            mRightText = rightText;
            return this;
        }


        public Builder setLeftButtonText(String leftText) {
            mLeftText = leftText;
            return this;
        }

        public Builder setRightButtonText(int resId) {
            mRightText = mContext.getResources().getString(resId);
            return this;
        }


        public Builder setLeftButtonText(int resId) {
            mLeftText = mContext.getResources().getString(resId);
            return this;
        }


        public Builder setLeftButton(String leftText, View.OnClickListener leftOnClickListener) {
            mLeftText = leftText;
            mLeftOnClickListener = leftOnClickListener;
            return this;
        }


        public Builder setRightButton(String rightText, View.OnClickListener rightOnClickListener) {
            mRightText = rightText;
            mRightOnClickListener = rightOnClickListener;
            return this;
        }


        public Builder setLeftButton(int resId, View.OnClickListener leftOnClickListener) {
            return setLeftButton(mContext.getResources().getString(resId), leftOnClickListener);
        }


        public Builder setRightButton(int resId, View.OnClickListener rightOnClickListener) {
            return setRightButton(mContext.getResources().getString(resId), rightOnClickListener);
        }

        /**
         * Uses the right button for the single choice; create then hides the left button and drops
         * any added option buttons.
         */
        public Builder setSingleButton(String singleTxt, View.OnClickListener singleOnClickListener) {
            mSingleOption = true;
            return setRightButton(singleTxt, singleOnClickListener);
        }

        /**
         * Options keep insertion order, which decides their placement: the first two take the
         * fixed buttons, the rest are appended.
         */
        public synchronized Builder addOptionButton(String text, View.OnClickListener onClickListener) {
            optionButtons.add(new ChooseEntry<>(text, onClickListener));
            return this;
        }

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder(Context context, int theme) {
            this.mContext = context;
            mTheme = theme;
        }

        public CustomAlertDialog create() {
            CustomAlertDialog dialog;
            if (mTheme == -1) {
                dialog = new CustomAlertDialog(mContext);
            } else {
                dialog = new CustomAlertDialog(mContext, mTheme);
            }
            // An empty or null title leaves the layout's default; content is set even when null,
            // which TextView shows as empty.
            if (!TextUtils.isEmpty(mTitle)) {
                dialog.setTitle(mTitle);
            }
            dialog.setContent(mContent);
            // Listeners are passed even when null; onClick checks for null, so such a button just
            // closes the dialog.
            dialog.setLeftOnClickListener(mLeftOnClickListener);
            dialog.setRightOnClickListener(mRightOnClickListener);
            // Texts are set only when non-empty, otherwise the layout's default button labels
            // stay.
            if (!TextUtils.isEmpty(mLeftText)) {
                dialog.setLeftButtonText(mLeftText);
            }
            if (!TextUtils.isEmpty(mRightText)) {
                dialog.setRightButtonText(mRightText);
            }

            // Single mode wins over options: the builder's own list is cleared, so
            // setChooseOptions gets an empty list and does nothing, and a second create from this
            // builder has no options either.
            if(mSingleOption) {
                dialog.setSingleOption();
                optionButtons.clear();
            }

            dialog.setChooseOptions(optionButtons);

            return dialog;
        }


        public CustomAlertDialog show() {
            CustomAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }
}
