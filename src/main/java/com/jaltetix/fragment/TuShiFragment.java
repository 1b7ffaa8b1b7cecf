/*
 * Shows either a zoomable image or a placeholder layout, chosen by broadcasts with the action
 * "com.start.fragment". initViews binds the two views and then registers the receiver, which
 * passes each intent to initImageView. A non-empty "img" extra shows the image view, hides the
 * placeholder and loads that string through LodImageUtil.display, and an empty one does the
 * reverse. onDestroyView unregisters the receiver.
 */
package com.jaltetix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.model.ParkAreaCarportAPI;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.view.ImageViewSee;
import com.jaltetix.view.MyZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class TuShiFragment extends BaseFragment {
    @Bind(R.id.tushi_image)
    MyZoomImageView tushiimage;
    @Bind(R.id.tushi_none)
    LinearLayout tushi_none;
    private List<ParkAreaCarportAPI.DataBean.ListBean> datanumb = new ArrayList<>();
    private ImageViewSee imageViewSee;
    /**
     * The receiver is registered only between initViews and onDestroyView, so the bound fields it
     * touches are already set whenever it runs.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.start.fragment")) {
                initImageView(intent);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.tushi_fragment;
    }

    private void initImageView(Intent intent) {
        if (!(intent.getStringExtra("img").equals(""))) {
            tushiimage.setVisibility(View.VISIBLE);
            tushi_none.setVisibility(View.GONE);
            LodImageUtil.display(intent.getStringExtra("img"), tushiimage);
        } else {
            tushiimage.setVisibility(View.GONE);
            tushi_none.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews(View view) {
        // Binding comes first so that tushiimage and tushi_none are set before any broadcast can
        // reach initImageView.
        ButterKnife.bind(this, view);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.start.fragment");
        getContext().registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in initViews. Android throws when unregistering a
        // receiver that was never registered, so initViews must have run.
        getContext().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void loadData() {

    }
}
