package com.jaltetix.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between a RecyclerView's cells: the given width (dp) left and right of each cell and
 * height (dp) below it; orientation 1 lays the list out vertically, 0 horizontally (the height
 * then goes to the right instead).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int width;
    private final int height;

    public DividerItemDecoration(Context context, int orientation, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.orientation = orientation;
        this.width = Math.round(widthDp * density / 2);
        this.height = Math.round(heightDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            outRect.set(width, 0, width, height);
        } else {
            outRect.set(0, width, height, width);
        }
    }
}
