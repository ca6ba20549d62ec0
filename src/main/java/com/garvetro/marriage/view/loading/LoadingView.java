/*
 * Draws a spinner of 15 dots spaced 24 degrees apart around the centre of a square view, with one
 * dot larger and fully opaque and its neighbours shrinking and fading toward a uniform base. The
 * constructor reads size, colour and duration from XML, builds the paint and precomputes the
 * per-dot radii and alphas. A repeating linear ValueAnimator then steps an integer frame from 0 to
 * 14, and each update redraws the ring rotated 24 degrees per frame. The animator is built when
 * the view is attached or becomes visible, and torn down when it is detached or hidden.
 */
package com.garvetro.marriage.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvetro.marriage.R;

public class LoadingView extends View {

    public Paint paint;
    public int size;
    public int color;

    public long duration;
    public ValueAnimator animator;

    /**
     * Per-dot radius and alpha, indexed by position around the ring; computeRadii fills both in
     * the constructor and on each setSize, and onDraw only reads them.
     */
    public final float[] radii = new float[15];
    public final int[] alphas = new int[15];
    public float circleY;
    /**
     * Current animation step, 0 to 14, written by the update listener; it sets the starting
     * rotation of the whole ring.
     */
    public int frame = 0;

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
        computeRadii();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 100 dp at density 2.0 gives
     * 200.5, stored as 200.
     */
    public final int dpToPx(Context context, float dp){
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HwLoadingView);

        // The default edge length is 100 dp, and that value feeds both measurement and the dot
        // radii.
        size = (int) ta.getDimension(2, dpToPx(context, 100));
        setSize(size);

        color = ta.getColor(0, Color.parseColor("#333333"));
        setColor(color);

        // Milliseconds for one pass of frames 0 to 14, default 1500; it is only read when a new
        // animator is built.
        duration = ta.getInt(1, 1500);

        ta.recycle();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    /**
     * The base radius is size / 36 with integer division, so a 200 px view gets 5, not 5.56. Index
     * 10 gets 2x at full alpha, 9 and 11 get 1.75x, 8 gets 1.5x, 7 gets 1.25x with falling alpha,
     * and every other index gets the base at about half alpha: for 200 px that is 10, 8.75, 7.5,
     * 6.25 and 5 px.
     */
    public final void computeRadii() {
        float radius = size / 36;
        for (int i = 0; i < 15; i++) {
            switch (i) {
                case 10:
                    radii[10] = 2 * radius;
                    alphas[10] = 0xFF;
                    break;
                case 9:
                case 11:
                    radii[i] = 1.75f * radius;
                    alphas[i] = 0xE5;
                    break;
                case 8:
                    radii[8] = 1.5f * radius;
                    alphas[8] = 0xCC;
                    break;
                case 7:
                    radii[7] = 1.25f * radius;
                    alphas[7] = 0xB2;
                    break;
                default:
                    radii[i] = radius;
                    alphas[i] = 0x7F;
                    break;
            }
        }
        // Dots are centred one large radius below the top edge, so the biggest dot (2 x radius)
        // just touches it.
        circleY = 2f * radius;
    }

    /**
     * Reuses an existing animator and only restarts it when it is not running, so repeated calls
     * from attach and visibility changes never stack animations.
     */
    public void startAnimation() {
        if (this.animator == null) {
            this.animator = ValueAnimator.ofInt(0, 14);
            this.animator.addUpdateListener(updateListener);
            this.animator.setDuration(duration);
            this.animator.setRepeatMode(ValueAnimator.RESTART);
            this.animator.setRepeatCount(ValueAnimator.INFINITE);
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.start();
        } else {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    /**
     * Removes the listener, cancels and discards the animator, so the next start builds a fresh
     * one with the current duration.
     */
    public void stopAnimation() {
        if (this.animator != null) {
            this.animator.removeUpdateListener(updateListener);
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
            this.animator = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (size <= 0) return;
        // Rotate about the view centre by 24 degrees per frame; 15 dots at 24 degrees make a full
        // circle, so restarting from frame 0 after 14 looks continuous.
        canvas.rotate(24 * frame, size / 2, size / 2);
        for (int i = 0; i < 15; ++i) {
            paint.setAlpha(alphas[i]);
            // Every dot is drawn at top centre; the rotations before it place dot i at 24 * (frame
            // + i) degrees.
            canvas.drawCircle(size / 2, circleY, radii[i], paint);
            canvas.rotate(24, size / 2, size / 2);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always reports size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        if (paint != null) {
            paint.setColor(color);
        }
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        computeRadii();
        requestLayout();
        invalidate();
    }

    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // ofInt supplies Integer values, so this cast unboxes the current frame before the
            // redraw.
            frame = (int) animation.getAnimatedValue();
            invalidate();
        }
    };
}
