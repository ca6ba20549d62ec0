package com.garvetro.marriage.view.fontsliderbar;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The scale of FontSliderBar: a horizontal line from (x, y) of the given length with tickCount
 * evenly spaced ticks across it, and an "A" above the first and the last tick, small and large.
 */
public class SliderTrack {

    private final float x;
    private final float y;
    private final float length;
    private final int tickCount;
    private final float tickSize;
    private final int verticalSpacing;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SliderTrack(float x, float y, float length, int tickCount, float tickSize, float tickStrokeWidth,
                       int tickColor, int textColor, int fontSize, int verticalSpacing) {
        this.x = x;
        this.y = y;
        this.length = length;
        this.tickCount = tickCount;
        this.tickSize = tickSize;
        this.verticalSpacing = verticalSpacing;
        linePaint.setColor(tickColor);
        linePaint.setStrokeWidth(tickStrokeWidth);
        textPaint.setColor(textColor);
        textPaint.setTextSize(fontSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void draw(Canvas canvas) {
        canvas.drawLine(x, y, getRightX(), y, linePaint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawLine(getTickX(i), y - tickSize / 2, getTickX(i), y + tickSize / 2, linePaint);
        }
        float size = textPaint.getTextSize();
        float baseline = y - tickSize / 2 - verticalSpacing;
        textPaint.setTextSize(size * 0.8f);
        canvas.drawText("A", x, baseline, textPaint);
        textPaint.setTextSize(size * 1.4f);
        canvas.drawText("A", getRightX(), baseline, textPaint);
        textPaint.setTextSize(size);
    }

    /** Nothing is held outside the object; kept for FontSliderBar's release(). */
    public void destroy() {
    }

    public float getLeftX() {
        return x;
    }

    public float getRightX() {
        return x + length;
    }

    public float getTickX(int index) {
        return x + index * length / (tickCount - 1);
    }

    public int getNearestTickIndex(float px) {
        int index = Math.round((px - x) * (tickCount - 1) / length);
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    public float getNearestTickX(SliderThumb thumb) {
        return getTickX(getThumbTickIndex(thumb));
    }

    public int getThumbTickIndex(SliderThumb thumb) {
        return getNearestTickIndex(thumb.getX());
    }
}
