// Stand-in for AMap's BitmapDescriptorFactory: icons from a Bitmap or from a drawable resource
// (decoded mutable). Resources come from the context of the first MapView created.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptorFactory {
    private static Context context;

    /** Called by the stand-in MapView, whose context supplies the resources. */
    public static void setContext(Context c) {
        if (context == null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return new BitmapDescriptor(BitmapFactory.decodeResource(context.getResources(), resId, options));
    }
}
