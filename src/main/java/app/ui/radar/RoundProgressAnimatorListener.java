/*
 * Adapts ValueAnimator updates to the static RoundProgressView.b, passing the stored view and the
 * animator on each frame. create returns the adapter typed as a plain AnimatorUpdateListener, so
 * it can be passed to addUpdateListener directly.
 */
package app.ui.radar;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.header.bezierradar.RoundProgressView;

/**
 * 把 ValueAnimator 的每次更新转发给 RoundProgressView。
 */
public final class RoundProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RoundProgressView target;

    public RoundProgressAnimatorListener(RoundProgressView roundProgressView) {
        target = roundProgressView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(RoundProgressView roundProgressView) {
        return new RoundProgressAnimatorListener(roundProgressView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        RoundProgressView.b(target, valueAnimator);
    }
}
