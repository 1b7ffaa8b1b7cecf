/*
 * Shows a styled modal dialog with a title, a message, and cancel and confirm buttons, all
 * configured through the nested Builder. The Builder collects texts, visibility flags and click
 * listeners. Only on show() does it inflate the layout, push those values into the views, attach
 * the listeners and display the dialog. Button clicks are forwarded to the two listener
 * interfaces, but the dialog never closes on a click, so callers close it through
 * Builder.dismiss(). Setters may be called in any order, but they only take effect if called
 * before show().
 */
package com.jaltetix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.R;

public class CustomAlertDialog extends Dialog {


    /**
     * Static slot read by getInstance; while it is null, a fresh dialog is created instead.
     */
    private static CustomAlertDialog mAlertDialog;
    private TextView mTitle, mMessage, cancel, confirm;
    private View dialogSeparator;



    /**
     * Private, so dialogs are obtained only through getInstance by way of the Builder; the
     * CustomDialog style supplies the window theme.
     */
    private CustomAlertDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * Returns the stored static dialog when one is set, otherwise a new dialog bound to the given
     * context.
     */
    private static CustomAlertDialog getInstance(Context context) {
        return mAlertDialog == null ? new CustomAlertDialog(context) : mAlertDialog;
    }


    /**
     * Inflates the layout and caches its views. It must run before either initData overload or
     * setOnClickListener, since those dereference these fields. Calling it again replaces the
     * content view and rebinds the fields to the new views.
     */
    private void initView() {
        setContentView(R.layout.custom_alert_dialog);
        dialogSeparator = findViewById(R.id.dialog_separator);
        mTitle = (TextView) findViewById(R.id.dialogTitle);
        mMessage = (TextView) findViewById(R.id.dialogMessage);
        cancel = (TextView) findViewById(R.id.dialogCancel);
        confirm = (TextView) findViewById(R.id.dialogConfirm);
    }

    /**
     * Copies only non-null strings into the views, so a null argument keeps whatever text the
     * layout defines.
     */
    private void initData(String titleStr, final String messageStr, String cancelStr, String confirmStr) {
        if (titleStr != null) {
            mTitle.setText(titleStr);
        }
        if (messageStr != null) {
            mMessage.setText(messageStr);
        }
        if (cancelStr != null) {

            cancel.setText(cancelStr);
        }
        if (confirmStr != null) {
            confirm.setText(confirmStr);
        }

    }

    /**
     * Uses the same null handling as the four-argument overload, plus layout flags. singleCancel
     * hides the confirm button and singleConfirm hides the cancel button; setting both hides both.
     * noTitle hides the separator and the message and enlarges the title so it stands alone.
     */
    private void initData(String titleStr, final String messageStr, String cancelStr, String confirmStr,
                          boolean singleCancel, boolean singleConfirm, boolean noTitle) {
        if (titleStr != null) {
            mTitle.setText(titleStr);
        }
        if (messageStr != null) {
            mMessage.setText(messageStr);
        }
        if (cancelStr != null) {

            cancel.setText(cancelStr);
        }
        if (confirmStr != null) {
            confirm.setText(confirmStr);
        }

        if (singleCancel) {
            confirm.setVisibility(View.GONE);
        }

        if (singleConfirm) {
            cancel.setVisibility(View.GONE);
        }
        if(noTitle){
            dialogSeparator.setVisibility(View.GONE);
            mMessage.setVisibility(View.GONE);
            // Text size is in scaled pixels; the padding values are raw pixels in left, top,
            // right, bottom order.
            mTitle.setTextSize(48);
            mTitle.setPadding(130,40,130,45);
        }


    }

    /**
     * Either listener may be null; a click on its button then does nothing.
     */
    public void setOnClickListener(final OnCancelClickListener cancelClickListener, final OnConfirmClickListener confirmClickListener) {
        // Neither handler closes the dialog; the listener or Builder.dismiss() has to do that.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                }
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick();
                }
            }
        });

    }


    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /**
     * Fluent builder: each setter stores a value and returns this so calls can chain, and nothing
     * reaches the dialog until show().
     */
    public static class Builder {
        private CustomAlertDialog mAlertDialog;
        private String titleStr;
        private String contentStr;
        private String confirmStr;
        private String cancelStr;
        private boolean singleCancel;
        private boolean singleConfirm;
        private boolean noTitle;

        private OnConfirmClickListener confirmClickListener;
        private OnCancelClickListener cancelClickListener;

        /**
         * The dialog object is obtained right away, but its views are not inflated until show().
         */
        public Builder(Context context) {


            mAlertDialog = CustomAlertDialog.getInstance(context);


        }

        public Builder setTitleStr(String title) {
            this.titleStr = title;
            return this;
        }

        public Builder setConfirmStr(String confirmStr) {
            this.confirmStr = confirmStr;
            return this;
        }

        public Builder setCancelStr(String cancelStr) {
            this.cancelStr = cancelStr;
            return this;
        }

        public Builder setContentStr(String content) {
            this.contentStr = content;
            return this;
        }

        /**
         * When true, only the cancel button stays visible.
         */
        public Builder setSingleCancel(boolean singleCancel) {
            this.singleCancel = singleCancel;
            return this;
        }

        /**
         * When true, only the confirm button stays visible.
         */
        public Builder setSingleConfirm(boolean singleConfirm) {
            this.singleConfirm = singleConfirm;
            return this;
        }
        public Builder setNoTitle(boolean noTitle){
            this.noTitle =noTitle;
            return this;
        }
        /**
         * Order matters: initView must create the views before the texts, flags and listeners are
         * applied to them.
         */
        private void initData() {
            mAlertDialog.initView();
            mAlertDialog.initData(this.titleStr, this.contentStr, this.cancelStr, this.confirmStr);
            mAlertDialog.initData(this.titleStr, this.contentStr, this.cancelStr, this.confirmStr,
                    this.singleCancel, this.singleConfirm, this.noTitle);
            mAlertDialog.setOnClickListener(this.cancelClickListener, this.confirmClickListener);
        }

        /**
         * Either listener may be null; the matching button then ignores clicks.
         */
        public Builder setBtnClickListener(OnCancelClickListener cancelClickListener,
                                           OnConfirmClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        /**
         * Rebuilds the views from the stored settings on every call, so settings changed after an
         * earlier show() apply on the next one.
         */
        public Builder show() {
            if (mAlertDialog != null) {
                initData();
                mAlertDialog.show();
            }
            return this;
        }

        /**
         * Does nothing when the dialog is not showing.
         */
        public void dismiss() {
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
    }
}
