/*
 * Shows the given pictures in a ViewPager through ADAdapter and advances one page every INTERVAL
 * milliseconds while attached to a window. The timer is a Runnable that reposts itself on a
 * main-thread Handler; attaching starts it and detaching removes it.
 */
package com.jaltetix.view.ADPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.jaltetix.adapter.ADAdapter;

import java.util.List;

/**
 * 轮播图: the pictures at the given addresses, one AdPager each, turning to the next every few
 * seconds while the view is on screen; the user may also swipe.
 */
public class SlideShowView extends FrameLayout {

    private static final long INTERVAL = 4000;

    private final ViewPager viewPager;
    private final int count;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last: with 3 pictures, page 2 goes to page 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public SlideShowView(Context context, List<String> urls) {
        super(context);
        count = urls.size();
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new ADAdapter(context, urls));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A single picture, or none, has nothing to turn to, and with none the modulo would divide
        // by zero.
        if (count > 1) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
