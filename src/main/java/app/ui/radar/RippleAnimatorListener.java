/*
 * Adapts ValueAnimator updates to the static RippleView.a, passing the stored view and the
 * animator on each frame. create returns it as a plain update listener.
 */
package app.ui.radar;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.header.bezierradar.RippleView;

/**
 * 把 ValueAnimator 的每次更新转发给 RippleView。
 */
public final class RippleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleView target;

    public RippleAnimatorListener(RippleView rippleView) {
        target = rippleView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(RippleView rippleView) {
        return new RippleAnimatorListener(rippleView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        RippleView.a(target, valueAnimator);
    }
}
