/*
 * Shows a full-width dialog that pages through ad images with a ViewPager and a dot indicator.
 * Callers make a Builder with a context and a list of image URLs, optionally set a listener for
 * the more-ads text, then call init to get a dialog that they show themselves. Tapping outside
 * does not close it; the close image dismisses it, and the more-ads listener receives the dialog
 * and decides what to do with it.
 */
package com.jaltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.R;
import com.jaltetix.adapter.ADAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 类描述：广告弹窗
 */
public class AdvertiseDialog extends Dialog{

    protected AdvertiseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AdvertiseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AdvertiseDialog(Context context) {
        super(context);
    }


    public static class Builder {
        private Context context;

        private List<String> adUrlData;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context,List<String> adUrlData) {
            this.context = context;
            // The URL list is copied, so later changes to the caller's list do not change the
            // pages this builder hands to the adapter.
            this.adUrlData = new ArrayList<>(adUrlData);
        }

        public Builder setMoreAD(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AdvertiseDialog init(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final AdvertiseDialog dialog =new AdvertiseDialog(context,R.style.Dialog);
            View layout = inflater.inflate(R.layout.ad_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ViewPager viewPager =(ViewPager)layout.findViewById(R.id.viewpager_ad);
            CircleIndicator indicator = (CircleIndicator) layout.findViewById(R.id.indicator_ad);

            ImageView iv_dismiss = (ImageView) layout.findViewById(R.id.image_dismiss);
            iv_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView tv_more_ad = (TextView) layout.findViewById(R.id.text_more_ad);
            tv_more_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets this dialog and BUTTON_NEGATIVE as the which code; the
                    // dialog stays open unless the listener dismisses it.
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            ADAdapter adAdapter = new ADAdapter(context,adUrlData);
            viewPager.setAdapter(adAdapter);
            // The adapter is set before the indicator is bound, since the indicator takes its page
            // count from the pager's adapter.
            indicator.setViewPager(viewPager);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            double progressWidth = d.getWidth();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            // Width becomes the display's full pixel width, e.g. 1080 on a 1080-pixel-wide screen;
            // the height keeps the value already in the window attributes.
            lp.width = (int) (progressWidth); // 宽度
            dialog.getWindow().setAttributes(lp);

            return dialog;

        }
    }
}
