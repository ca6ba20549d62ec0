/*
 * Draws a horizontal tick scale with a draggable thumb and reports which tick is selected.
 * Geometry comes from the view size: the track starts one padding from the left, sits one padding
 * above the bottom and spans the width minus both paddings. SliderTrack and SliderThumb are built
 * from it on size change or attach, track first because the thumb's x comes from a tick, and
 * dropped on detach. A drag presses the thumb, moves it along the track and on release snaps it to
 * the nearest tick, firing OnIndexChangedListener when the index changes. Setters only store
 * values and return this; rebuild applies them.
 */
package com.garvetro.marriage.view.fontsliderbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvetro.marriage.view.fontsliderbar.SliderThumb;
import com.garvetro.marriage.view.fontsliderbar.SliderTrack;

public class FontSliderBar extends View {
    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSliderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left edge of the track, one padding in from the view's left side.
     */
    private float getXCoordinate() {
        return padding;
    }

    /**
     * Baseline y of track and thumb, one padding above the bottom edge, so it follows the view
     * height.
     */
    private float getYCoordinate() {
        return getHeight() - padding;
    }

    // ------------------在这里添加自定义属性 --------------

    // 刻度数量
    public int tickCount = 3;
    // 刻度高度
    public float tickSize = 24;
    // 刻度线宽
    public float tickStrokeWidth = 3;
    // 刻度颜色
    public int tickColor = -3355444;
    // 左右间距
    public float padding = 20;
    // 指示器颜色
    public int thumbColor = -13388315;
    // 指示器阴影边界颜色
    public int thumbStrokeColor = -13388315;
    // 文字大小
    public int fontSize = 14;
    // 文字颜色
    public int textColor = -3355444;
    // 刻度线和文字的垂直间距
    public int verticalSpacing = 20;
    // 当前刻度
    public int currentIndex = 1;
    // 是否允许动画效果
    public boolean animated = true;

    public FontSliderBar setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    // 绘制刻度盘的工具类
    public SliderTrack track;
    // 绘制指示器的工具类
    public SliderThumb thumb;
    // 指示器的移动动画
    public ValueAnimator animator;

    /**
     * Height of one text line, descent minus ascent, for fontSize in pixels.
     */
    private float getFontHeight() {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.measureText("A");
        Paint.FontMetrics rect = paint.getFontMetrics();
        float height = rect.descent - rect.ascent;
        return height;
    }

    /**
     * Fits one text line, the gap and a padding above and below: with font height 19, spacing 20
     * and padding 20 it is 19 + 20 + 40 = 79.
     */
    private int getMinHeight() {
        float height = getFontHeight();
        int minHeight = (int) (height + verticalSpacing + padding * 2);
        return minHeight;
    }

    /**
     * Takes position, length and styling from the current fields and size; later changes to these
     * need another call, as rebuild makes.
     */
    public final void createTrack() {
        track = new SliderTrack(
                getXCoordinate(),
                getYCoordinate(),
                getBarLength(),
                tickCount, tickSize,
                tickStrokeWidth,
                tickColor,
                textColor, fontSize,
                verticalSpacing);
    }

    // 获取当前刻度，超出范围时取最大刻度
    public int getCurrentIndex() {
        // The clamped value is written back, so an index left too high by a smaller tickCount is
        // corrected here.
        if (currentIndex > tickCount - 1) {
            currentIndex = tickCount - 1;
        }
        return currentIndex;
    }

    private float getBarLength() {
        float length = getWidth() - getXCoordinate() * 2;
        return length;
    }

    public final void createThumb() {
        // Needs the track first, since the thumb starts at the x of tick currentIndex; for any
        // index but 0 it is placed 4 px left of the tick.
        if (currentIndex == 0) {
            thumb = new SliderThumb(track.getTickX(currentIndex), getYCoordinate(), thumbColor, thumbStrokeColor,padding);
        } else {
            thumb = new SliderThumb(track.getTickX(currentIndex) - 4, getYCoordinate(), thumbColor, thumbStrokeColor,padding);
        }
    }

    public final void release() {
        cancelAnimator();
        if (track != null) {
            track.destroy();
            track = null;
        }
        if (thumb != null) {
            thumb.destroy();
            thumb = null;
        }
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(FontSliderBar slider, int index);
    }

    public OnIndexChangedListener indexChangeListener;

    public final void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public float measuredWidth;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Without a width limit (UNSPECIFIED) the width falls back to 500 px.
        int defaultWidth = 500;
        int defaultHeight = getMinHeight();
        if (widthMode == MeasureSpec.AT_MOST
                || widthMode == MeasureSpec.EXACTLY) {
            defaultWidth = widthSize;
        }
        // AT_MOST takes the smaller of the minimum height and the limit, EXACTLY takes the given
        // size, and UNSPECIFIED keeps the minimum height.
        if (heightMode == MeasureSpec.AT_MOST) {
            defaultHeight = Math.min(defaultHeight, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            defaultHeight = heightSize;
        }
        measuredWidth = defaultWidth;
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves the baseline and changes the track length, so both parts are rebuilt.
        createTrack();
        createThumb();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled or during the snap animation the view returns false and does not take the
        // gesture.
        if (!isEnabled()
                || isAnimating()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handled = onTouchDown(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                handled = onTouchUp(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // During a drag the parent is told not to intercept, so a scrolling container
                // cannot take over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                handled = onTouchMove(x);
        }
        // Every event that gets this far is reported as handled, keeping the rest of the gesture
        // on this view.
        if (!handled) {
            handled = true;
        }
        return handled;
    }

    public final boolean isOutOfRange(int index) {
        if (index < 0 || index >= tickCount) {
            return true;
        }
        return false;
    }

    public final boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public final boolean onTouchDown(float x, float y) {
        // A press starts a drag only inside the thumb's touch zone; a press elsewhere is treated
        // as a tap in onTouchUp.
        if (!thumb.isPressed()) {
            if (thumb.isInTargetZone(x, y)) {
                beginDrag(thumb);
            }
        }
        return true;
    }

    public final void beginDrag(SliderThumb thumb) {
        thumb.press();
        invalidate();
    }

    public final void snapToTick(SliderThumb thumb) {
        // The index follows the thumb's current position, and the listener hears only a change.
        int index = track.getThumbTickIndex(thumb);
        if (index != currentIndex) {
            currentIndex = index;
            if (indexChangeListener != null) {
                indexChangeListener.onIndexChanged(this, currentIndex);
            }
        }
        // The thumb then moves from where it was dropped to the nearest tick x, over 80 ms when
        // animated, otherwise at once.
        float start = thumb.getX();
        float end = track.getNearestTickX(thumb);
        if (animated) {
            animateThumb(thumb, start, end);
        } else {
            thumb.setX(end);
            invalidate();
        }
        // The thumb is released at once even while the animation runs; isAnimating keeps touches
        // blocked until it ends.
        thumb.release();
    }

    public final void moveThumb(SliderThumb thumb, float dx) {
        // Positions beyond either end are ignored, so the thumb stays at its last in-range x
        // instead of following the finger off the track.
        if (dx < track.getLeftX() || dx > track.getRightX()) {
            return;
        }
        thumb.setX(dx);
        invalidate();
    }

    public final void animateThumb(final SliderThumb thumb, float start, float end) {
        cancelAnimator();
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(80);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float dx = (float) animation.getAnimatedValue();
                thumb.setX(dx);
                invalidate();
            }
        });
        animator.start();
    }

    public final boolean onTouchUp(float x, float y) {
        if (thumb.isPressed()) {
            snapToTick(thumb);
        } else {
            // A tap away from the thumb jumps straight to the nearest tick without animation, held
            // at the right end of the track; tapping the current tick changes nothing.
            int index = track.getNearestTickIndex(x);
            if (index != currentIndex) {
                currentIndex = index;
                if (indexChangeListener != null) {
                    indexChangeListener.onIndexChanged(this, currentIndex);
                }
                float value = track.getTickX(currentIndex);
                if (value > track.getRightX()) {
                    value = track.getRightX();
                }
                thumb.setX(value);
                invalidate();
            }
            thumb.release();
        }
        return true;
    }

    public final boolean onTouchMove(float x) {
        if (thumb.isPressed()) {
            moveThumb(thumb, x);
        }
        return true;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view stops the animation, leaving the thumb at whatever x it had reached.
        if (visibility != VISIBLE) {
            cancelAnimator();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (track == null || thumb == null) {
            createTrack();
            createThumb();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Needs both parts to exist; size change or attach builds them before drawing.
        track.draw(canvas);
        thumb.draw(canvas);
    }

    /**
     * Call after using the setters so new values reach the drawn parts; requestLayout is needed
     * because fontSize, verticalSpacing and padding change the minimum height.
     */
    public void rebuild() {
        createTrack();
        createThumb();
        requestLayout();
        invalidate();
    }

    public final boolean isValidTickCount(final int count) {
        if (count > 1) {
            return true;
        }
        return false;
    }

    /**
     * At least two ticks are required; currentIndex is not touched here and is clamped only on the
     * next getCurrentIndex call.
     */
    public FontSliderBar setTickCount(int count) {
        if (!isValidTickCount(count)) {
            throw new java.lang.IllegalArgumentException("tickCount less than 2; invalid tickCount.");
        }
        this.tickCount = count;
        return this;
    }

    public FontSliderBar setTickColor(int tickColor) {
        this.tickColor = tickColor;
        return this;
    }

    public FontSliderBar setHorizontalPadding(float padding) {
        this.padding = padding;
        return this;
    }

    public FontSliderBar setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        return this;
    }

    public FontSliderBar setThumbStrokeColor(int thumbStrokeColor) {
        this.thumbStrokeColor = thumbStrokeColor;
        return this;
    }

    public FontSliderBar setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public FontSliderBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public FontSliderBar setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        return this;
    }

    public FontSliderBar setCurrentIndex(int index) {
        // Out-of-range values are clamped: with 3 ticks, -1 becomes 0 and 5 becomes 2.
        if (isOutOfRange(index)) {
            if (index < 0) {
                currentIndex = 0;
            }
            if (index > tickCount - 1) {
                currentIndex = tickCount - 1;
            }
        } else {
            if (currentIndex != index) {
                currentIndex = index;
            }
        }
        // The listener is called even when the index did not change, and the thumb does not move
        // until the parts are rebuilt.
        if (indexChangeListener != null) {
            indexChangeListener.onIndexChanged(this, currentIndex);
        }
        return this;
    }

    public FontSliderBar setOnIndexChangeListener(OnIndexChangedListener listener) {
        this.indexChangeListener = listener;
        return this;
    }

    public FontSliderBar setTickSize(float tickSize) {
        this.tickSize = tickSize;
        return this;
    }
}
