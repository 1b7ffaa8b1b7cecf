/*
 * Shows a modal loading dialog whose image spins once per second around its centre while visible,
 * with an optional tip text. Each show builds a fresh rotation and starts it, and dismiss or
 * cancel stops the current rotation before closing. An int flag is stored with each show for
 * callers to read back; nothing in this class reads it.
 */
package com.jaltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.R;

/**
 * 自定义进度对话框
 *
 */
public class CustomProgressDialog extends Dialog {


    private ImageView progressBar;
    private TextView contentTv;
    private RotateAnimation animation;
    private View rootView;
    private int mFlag;

    public CustomProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public CustomProgressDialog(Context context) {
        this(context, R.style.AppDialog);
    }

    private void init() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_progress, null);
        contentTv = (TextView) rootView.findViewById(R.id.loading_tip);
        progressBar = (ImageView)rootView.findViewById(R.id.progressBar);
        // Rotates 0 to 360 degrees around the image's centre (0.5 of its own width and height),
        // 1000 ms per turn, at constant speed, repeating without end.
        animation =new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        progressBar.setAnimation(animation);
        setCanceledOnTouchOutside(false);
        setContentView(rootView);

    }


    public void show(int flag) {
       mFlag = flag;
        // Replaces the animation built in init or by the last show, so each showing begins a new
        // rotation from 0 degrees.
        inintAnimat();
        animation.startNow();
        super.show();
    }

    /**
     * 初始化动画
     */
    private void inintAnimat(){
        animation =new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        progressBar.setAnimation(animation);
    }


    @Override
    public void dismiss() {
        // Stops the rotation before the window goes away; cancel below does the same for back-key
        // and programmatic cancels.
        animation.cancel();
        super.dismiss();
    }

    /**
     * A plain show records flag 0, overwriting any flag set earlier with setFlag.
     */
    @Override
    public void show() {
//        调用默认的0
        show(0);
    }

    @Override
    public void cancel (){
        animation.cancel();
        super.cancel();
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }
}
