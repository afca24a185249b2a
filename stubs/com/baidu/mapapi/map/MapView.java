// Stand-in for the Baidu SDK's MapView: a plain view holding one BaiduMap; it draws the centre and, with the
// location layer on, the device's position relative to it. Nothing is drawn while paused or after destroy.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.Places;

/**
 * Draws only a plain backdrop, a centre cross and the location dot, with no map tiles, unlike the
 * Baidu SDK's MapView, which renders the map itself.
 */
public class MapView extends View {
    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean paused;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Places.check();
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        map.destroyed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paused || map.destroyed) {
            return;
        }
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(Color.RED);
        canvas.drawLine(cx - 20, cy, cx + 20, cy, paint);
        canvas.drawLine(cx, cy - 20, cx, cy + 20, paint);
        MyLocationData data = map.myLocationData;
        if (map.myLocationEnabled && data != null) {
            double mpp = map.metersPerPixel();
            float x = (float) (cx + (data.longitude - map.target.longitude) * 111320
                    * Math.cos(Math.toRadians(map.target.latitude)) / mpp);
            float y = (float) (cy - (data.latitude - map.target.latitude) * 111320 / mpp);
            paint.setColor(Color.argb(0x40, 0x30, 0x80, 0xff));
            canvas.drawCircle(x, y, (float) Math.max(8, data.accuracy / mpp), paint);
            paint.setColor(Color.rgb(0x30, 0x80, 0xff));
            canvas.drawCircle(x, y, 8, paint);
        }
    }
}
