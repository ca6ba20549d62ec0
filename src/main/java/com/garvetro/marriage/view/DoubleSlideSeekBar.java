package com.garvetro.marriage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import util.ImageLoader;

/**
 * An age-range slider (18 to 65) with two thumbs. A touch moves the nearer thumb, which cannot pass
 * the other; the listener hears each new range.
 */
public class DoubleSlideSeekBar extends View {

    private static final int MIN = 18;
    private static final int MAX = 65;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int start = MIN;
    private int end = MAX;
    private boolean movingStart;
    private OnRangeListener listener;

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = ImageLoader.dpToPx(context, 10);
        paint.setStrokeWidth(ImageLoader.dpToPx(context, 3));
    }

    public void setOnRangeListener(OnRangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedRange(int start, int end) {
        this.start = Math.max(MIN, Math.min(start, end));
        this.end = Math.min(MAX, Math.max(start, end));
        invalidate();
    }

    private float xOf(int age) {
        return radius + (getWidth() - 2 * radius) * (age - MIN) / (MAX - MIN);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (3 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFFFF6E8C);
        canvas.drawLine(xOf(start), y, xOf(end), y, paint);
        canvas.drawCircle(xOf(start), y, radius, paint);
        canvas.drawCircle(xOf(end), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float toStart = Math.abs(x - xOf(start));
            float toEnd = Math.abs(x - xOf(end));
            movingStart = toStart < toEnd || toStart == toEnd && x < xOf(start);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        int age = Math.round(MIN + (x - radius) * (MAX - MIN) / (getWidth() - 2 * radius));
        int newStart = movingStart ? Math.max(MIN, Math.min(age, end)) : start;
        int newEnd = movingStart ? end : Math.min(MAX, Math.max(age, start));
        if (newStart != start || newEnd != end) {
            start = newStart;
            end = newEnd;
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(start, end);
            }
        }
        return true;
    }

    public interface OnRangeListener {
        void onRangeChanged(int start, int end);
    }
}
