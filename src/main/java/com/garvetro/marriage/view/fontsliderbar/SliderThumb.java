package com.garvetro.marriage.view.fontsliderbar;

import android.graphics.Canvas;
import android.graphics.Paint;

/** The thumb of FontSliderBar: a filled circle with a stroke at (x, y); a touch near it picks it up. */
public class SliderThumb {

    private float x;
    private final float y;
    private final float radius;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean pressed;

    public SliderThumb(float x, float y, int color, int strokeColor, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        fillPaint.setColor(color);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
    }

    public void draw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, fillPaint);
        canvas.drawCircle(x, y, radius, strokePaint);
    }

    /** Nothing is held outside the object; kept for FontSliderBar's release(). */
    public void destroy() {
    }

    public boolean isPressed() {
        return pressed;
    }

    public void press() {
        pressed = true;
    }

    public void release() {
        pressed = false;
    }

    /** Within twice the radius, so a finger finds a small thumb. */
    public boolean isInTargetZone(float px, float py) {
        return Math.hypot(px - x, py - y) <= radius * 2;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }
}
