// Stand-in for the lsp RulerView (JitPack only, not served): a horizontal ruler of whole units from the min to
// the max scale, a long tick every scaleCount units; dragging moves the value under the centre line, reported
// by onScrollResult while it moves and onEndResult when it settles (also at once when a listener is set).
package com.lsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RulerView extends View {
    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unitWidth, density;
    private int minScale = 0, maxScale = 100, value = 0, scaleCount = 10;
    private String unit = "";
    private OnChooseResulterListener listener;
    private float downX;
    private int downValue;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        unitWidth = 8 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnit(String unit) { this.unit = unit; invalidate(); }
    public void setMaxScale(int max) { maxScale = max; setValue(value); }
    public void setMinScale(int min) { minScale = min; setValue(value); }
    public void setFirstScale(int first) { setValue(first); }
    public void setScaleCount(int count) { scaleCount = Math.max(1, count); invalidate(); }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
        if (listener != null) listener.onEndResult(String.valueOf(value));
    }

    private boolean setValue(int v) {
        v = Math.max(minScale, Math.min(maxScale, v));
        boolean changed = v != value;
        value = v;
        invalidate();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = value;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (setValue(downValue + Math.round((downX - event.getX()) / unitWidth)) && listener != null) {
                    listener.onScrollResult(String.valueOf(value));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onEndResult(String.valueOf(value));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getWidth() / 2f, base = getHeight();
        paint.setColor(Color.GRAY);
        for (int v = minScale; v <= maxScale; v++) {
            float x = mid + (v - value) * unitWidth;
            if (x < 0 || x > getWidth()) continue;
            boolean major = (v - minScale) % scaleCount == 0;
            canvas.drawLine(x, base, x, base - (major ? 24 : 12) * density, paint);
            if (major) canvas.drawText(String.valueOf(v), x, base - 30 * density, paint);
        }
        paint.setColor(Color.RED);
        canvas.drawLine(mid, base, mid, base - 40 * density, paint);
        canvas.drawText(value + unit, mid, paint.getTextSize(), paint);
    }
}
