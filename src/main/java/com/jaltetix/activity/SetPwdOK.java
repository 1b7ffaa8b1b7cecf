/*
 * Shows a countdown after a password is set and then opens the login screen. A background thread
 * sends 3, 2, 1 and 0 to a main-thread Handler one second apart, and the handler writes each value
 * into the tip text and starts LoginActivity on 0. Clearing isRun, from a click or from onDestroy,
 * stops further sends. Removing the handler's pending messages keeps an already queued 0 from
 * opening login.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.R;

public class SetPwdOK extends BaseActivity {


    @Bind(R.id.setPwdOk_iv_back)
    ImageView setPwdOkIvBack;
    @Bind(R.id.setPwdOk_tv_tip2)
    TextView setPwdOkTvTip2;
    @Bind(R.id.setPwdOk_btn_To_Home)
    Button setPwdOkBtnToHome;

    private Thread thread;

    /**
     * volatile because the timer thread reads it while the main thread clears it.
     */
    private volatile boolean isRun=true;

    private int mSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd_ok);
        ButterKnife.bind(this);
        mTImer();

    }

    @Override
    protected void onDestroy() {
        isRun = false;
        if (thread != null) {
            // Interrupting only cuts the current sleep short; the loop catches the exception and
            // continues, but sends nothing more because isRun is already false.
            thread.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setPwdOkTvTip2.setText(msg.what + "s");
            if (msg.what == 0) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }
            super.handleMessage(msg);
        }
    };

    public void mTImer() {

        mSecond = 3;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage();
                // Four passes, one second apart: mSecond goes 3, 2, 1, 0, and the value passed to
                // sendEmptyMessage arrives as the message's what.
                for (int i = 3; i >= 0; i--) {
                    if (isRun) {
                        message.what = mSecond;
                        mHandler.sendEmptyMessage(message.what);
                        mSecond--;
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        thread.start();

    }


    @OnClick({R.id.setPwdOk_iv_back, R.id.setPwdOk_btn_To_Home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setPwdOk_iv_back:
                // Stopping the countdown and dropping queued messages before leaving keeps the
                // timer from also opening login on top of ResetPassword.
                isRun = false;
                mHandler.removeCallbacksAndMessages(null);
                Intent intent1 = new Intent(getApplicationContext(), ResetPassword.class);
                startActivity(intent1);
                break;
            case R.id.setPwdOk_btn_To_Home:
                isRun = false;
                toActivity(LoginActivity.class, true);
                break;
        }
    }
}
