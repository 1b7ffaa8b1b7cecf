// Stand-in for AMap's MapView, a renderer: draws no map, only its markers and lines on a plain ground
// (Web-Mercator placed); a drag pans the camera, a tap clicks a marker.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {
    /** Size of a marker drawn without an icon. */
    private static final int PIN = 40;

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Marker infoMarker;
    private View infoWindow;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xffeeeae0);
        BitmapDescriptorFactory.setContext(context);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /** The map is ready once the view is created: onMapLoaded follows on the main looper. */
    public void onCreate(Bundle savedInstanceState) {
        map.load();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    private PointF toScreen(LatLng p) {
        CameraPosition c = map.camera;
        double size = AMapUtils.worldSize(c.zoom);
        double dx = AMapUtils.worldX(p.longitude) - AMapUtils.worldX(c.target.longitude);
        dx -= Math.round(dx);
        return new PointF((float) (dx * size + mapWidth() / 2.0),
                (float) ((AMapUtils.worldY(p.latitude) - AMapUtils.worldY(c.target.latitude)) * size + mapHeight() / 2.0));
    }

    private static int iconWidth(Marker m) {
        Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap();
        return icon == null ? PIN : icon.getWidth();
    }

    private static int iconHeight(Marker m) {
        Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap();
        return icon == null ? PIN : icon.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            PointF last = null;
            for (LatLng p : line.getPoints()) {
                PointF s = toScreen(p);
                if (last != null) {
                    canvas.drawLine(last.x, last.y, s.x, s.y, paint);
                }
                last = s;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.markers) {
            if (!m.isVisible() || m.getPosition() == null) {
                continue;
            }
            // Anchored at the middle of the icon's bottom edge.
            PointF s = toScreen(m.getPosition());
            Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, s.x - icon.getWidth() / 2f, s.y - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(s.x, s.y - PIN / 2f, PIN / 2f, paint);
            }
        }
        if (map.myLocation != null) {
            PointF s = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(Color.BLUE);
            canvas.drawCircle(s.x, s.y, 12, paint);
        }
    }

    /** A default info window: the title on a white bubble. */
    View titleBubble(String title) {
        TextView bubble = new TextView(getContext());
        bubble.setText(title);
        bubble.setTextColor(Color.BLACK);
        bubble.setBackgroundColor(Color.WHITE);
        bubble.setPadding(16, 8, 16, 8);
        return bubble;
    }

    Marker infoWindowMarker() {
        return infoMarker;
    }

    /** Shows one info window above its marker (a null marker hides it). */
    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoMarker = window == null ? null : marker;
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoMarker.getPosition() != null) {
            PointF s = toScreen(infoMarker.getPosition());
            int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
            int x = Math.round(s.x - w / 2f), y = Math.round(s.y) - iconHeight(infoMarker) - h;
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    /**
     * Only one-finger drags and taps are handled. Unlike the real MapView, a pinch, a double tap
     * or a two-finger gesture here never zooms, rotates or tilts the camera.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = map.gesturesEnabled();
                }
                if (dragging) {
                    pan(x - lastX, y - lastY);
                    if (map.cameraChangeListener != null) {
                        map.cameraChangeListener.onCameraChange(map.camera);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (map.cameraChangeListener != null) {
                        map.cameraChangeListener.onCameraChangeFinish(map.camera);
                    }
                } else if (Math.hypot(x - downX, y - downY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    Marker hit = markerAt(x, y);
                    if (hit != null) {
                        map.tap(hit);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Moves the camera so that the ground follows the finger by (dx, dy) pixels. */
    private void pan(float dx, float dy) {
        CameraPosition c = map.camera;
        double size = AMapUtils.worldSize(c.zoom);
        double wx = AMapUtils.worldX(c.target.longitude) - dx / size;
        double wy = Math.max(0, Math.min(1, AMapUtils.worldY(c.target.latitude) - dy / size));
        map.setCamera(new CameraPosition(new LatLng(AMapUtils.latitude(wy), AMapUtils.longitude(wx)), c.zoom, c.tilt, c.bearing));
    }

    /** The topmost visible marker whose icon covers the point. */
    private Marker markerAt(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker m = map.markers.get(i);
            if (m.isVisible() && m.getPosition() != null) {
                PointF s = toScreen(m.getPosition());
                if (Math.abs(x - s.x) <= iconWidth(m) / 2f && y <= s.y && y >= s.y - iconHeight(m)) {
                    return m;
                }
            }
        }
        return null;
    }
}
