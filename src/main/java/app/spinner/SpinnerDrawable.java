/*
 * Draws a spinner of twelve rounded spokes around the bounds' center, with alpha rising from spoke
 * to spoke. It turns the spinner in 30-degree steps driven by an endlessly repeating
 * ValueAnimator. The animator's update listener writes rotation and invalidates, and draw reads
 * rotation.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends Drawable implements Animatable {

    public Paint paint;
    public int rotation = 0;
    public Path path = new Path();
    public ValueAnimator animator;

    public SpinnerDrawable() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        // Fixed default color; setColor replaces it.
        this.paint.setColor(-5592406);
        this.initAnimator();
    }

    public int getBoundsWidth() {
        return getBounds().width();
    }

    public int getBoundsHeight() {
        return getBounds().height();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public final void initAnimator() {
        // Runs linearly from 30 to 3600 over 10 s, then restarts. applyAnimatedValue snaps each
        // value to a multiple of 30, so the spinner jumps one spoke position about every 84 ms.
        animator = ValueAnimator.ofInt(30, 360 * 10);
        animator.addUpdateListener(SpinnerUpdateListener.create(this));
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        int width = b.width();
        int height = b.height();
        canvas.save();
        // Rotate around the center
        canvas.rotate(rotation, width / 2, height / 2);
        // Spoke radius is a twentieth of the width, at least 1. For example, width 200 gives r 10
        // and a capsule spanning x 140 to 200 at mid-height.
        int r = Math.max(1, width / 20);
        for (int i = 0; i < 12; i++) {
            path.reset();
            path.addCircle(width - r, height / 2, r, Path.Direction.CW);
            path.addRect(width - r * 5, height / 2 - r, width - r, height / 2 + r, Path.Direction.CW);
            path.addCircle(width - r * 5, height / 2, r, Path.Direction.CW);
            // Alpha runs from 17*4 = 68 on the first spoke to 17*15 = 255 on the last. Each spoke
            // is rotated 30 degrees past the previous one before drawing, so twelve spokes cover
            // the full circle.
            paint.setAlpha((17 * (4 + i)));
            canvas.rotate(30, width / 2, height / 2);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Translucent because the spokes are drawn with partial alpha.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static void applyAnimatedValue(SpinnerDrawable drawable, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // Integer division snaps the value to a multiple of 30; for example, 95 becomes 90, so
        // rotation moves by whole spoke positions.
        drawable.rotation = (value / 30) * 30;
        drawable.invalidateSelf();
    }

    /**
     * The running check keeps a repeated start from restarting the animation from 30.
     */
    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

}
