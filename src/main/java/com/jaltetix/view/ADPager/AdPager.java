/*
 * A frame that shows one advertisement image. The URL constructor inflates ad_pager into itself
 * and passes the URL and its ImageView to LodImageUtil.display, with the same fail drawable given
 * in all three drawable slots. The three standard view constructors skip this setup, so a view
 * built from XML loads no image.
 */
package com.jaltetix.view.ADPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaltetix.R;
import com.jaltetix.utils.LodImageUtil;

public class AdPager extends FrameLayout {


    private ImageView imageView;

    public AdPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdPager(Context context) {
        super(context);
    }


    public AdPager( Context context, String url ) {
        super( context );

        init( url, context);
    }

    //初始化外观
    private void init( String url, Context context ) {
        // Attaching the layout to this frame makes it a child, so the findViewById call below can
        // find image_ad.
        LayoutInflater.from(getContext()).inflate(R.layout.ad_pager, this, true);
        imageView = (ImageView) findViewById( R.id.image_ad);
        LodImageUtil.display( url, imageView ,context,R.mipmap.home_ad_load_fail,R.mipmap.home_ad_load_fail,R.mipmap.home_ad_load_fail);
    }


}
