package com.jaltetix.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image viewer: the zoomable MyZoomImageView under the name TuShiFragment declares.
 */
public class ImageViewSee extends MyZoomImageView {

    public ImageViewSee(Context context) {
        super(context);
    }

    public ImageViewSee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
