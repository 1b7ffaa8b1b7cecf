/*
 * Shows a blocking no-network dialog that neither the back key nor an outside touch can close. The
 * layout and button are set up in onCreate, which runs when the dialog is first shown, and
 * pressing the button dismisses the dialog and finishes the Activity given to the constructor, so
 * the caller's screen closes with it.
 */
package com.jaltetix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jaltetix.R;

/**
 * 类描述：没有网络时的dialog
 * <p>
 */
public class NotNetWorkDialog extends Dialog {

    private Button notNetWorke_bt01;
    private Activity activity;
    private Context context;

    public NotNetWorkDialog(Context context,int theme,Activity activity) {
        super(context,theme);
        this.context = context;
        this.activity = activity;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ///初始化设置
        setContentView(R.layout.dialog_notnetwork);
        notNetWorke_bt01 = (Button) findViewById(R.id.notNetWorke_bt01);
        notNetWorke_bt01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭弹窗并结束当前页面
                dismiss();
                activity.finish();
            }
        });
    }
}
