package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Stand-in for XRefreshView (com.andview.refreshview), a pull-to-refresh container no registry
 * serves. Only the members the app calls. It wraps one scrolling child (the list in the layout):
 * - pulling down while the child is at its top, and letting go past a threshold, starts a refresh:
 *   onRefresh(); startRefresh() does the same from code;
 * - scrolling the wrapped list (AbsListView) to its last item, or pulling up while the child is at
 *   its end, loads more: onLoadMore(false), once per list length, while load is enabled and not
 *   marked complete, and not while a refresh or another load runs;
 * - stopRefresh() and stopLoadMore() end those states; setLoadComplete(true) stops loading more
 *   until setLoadComplete(false).
 * While pulled, the child follows the finger at half the distance, onHeaderMove reports the pull
 * down and onRelease the offset (positive down) on letting go. No header or footer is drawn.
 */
public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private final int touchSlop;
    private final int threshold;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;
    /** List length when loading more last started from the list's end; -1 after a refresh. */
    private int loadedAtCount = -1;
    private boolean dragging;
    private float downY;
    private float offset;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void startRefresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        loadedAtCount = -1;
        listener.onRefresh();
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (complete) {
            loading = false;
        } else {
            loadedAtCount = -1;
        }
    }

    private boolean loadMore() {
        if (!pullLoadEnable || loadComplete || loading || refreshing || listener == null) {
            return false;
        }
        loading = true;
        listener.onLoadMore(false);
        return true;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof AbsListView) {
            ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, final int total) {
                    // The end counts only once the list is scrolled off its top, so a short list
                    // that fits does not load by itself; pulling up loads it.
                    if (total > 0 && first + visible >= total && total != loadedAtCount
                            && (first > 0 || view.canScrollVertically(-1))) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (total != loadedAtCount && loadMore()) {
                                    loadedAtCount = total;
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private boolean canPull(float dy) {
        View content = getChildAt(0);
        if (content == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0) {
            return pullRefreshEnable && !refreshing && !content.canScrollVertically(-1);
        }
        return pullLoadEnable && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canPull(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canPull(ev.getY() - downY);
                }
                if (dragging) {
                    offset = (ev.getY() - downY) / 2;
                    if (content != null) {
                        content.setTranslationY(offset);
                    }
                    if (offset > 0 && listener != null) {
                        listener.onHeaderMove(Math.min(1d, offset / threshold), (int) offset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (content != null) {
                        content.setTranslationY(0);
                    }
                    if (listener != null) {
                        listener.onRelease(offset);
                    }
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (offset >= threshold) {
                            startRefresh();
                        } else if (-offset >= threshold) {
                            loadMore();
                        }
                    }
                }
                dragging = false;
                offset = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
