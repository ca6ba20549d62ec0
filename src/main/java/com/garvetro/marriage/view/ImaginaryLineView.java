package com.garvetro.marriage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import util.ImageLoader;

/** A dashed line along the view's longer side, as thick as its shorter side, in the colour last set. */
public class ImaginaryLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImaginaryLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dash = ImageLoader.dpToPx(context, 3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFCCCCCC);
        paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
    }

    public void setLineAttribute(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        if (h > w) {
            paint.setStrokeWidth(w);
            canvas.drawLine(w / 2, 0, w / 2, h, paint);
        } else {
            paint.setStrokeWidth(h);
            canvas.drawLine(0, h / 2, w, h / 2, paint);
        }
    }
}
