/*
 * Animator update listener that passes every ValueAnimator frame, with the WaveView given at
 * construction, to WaveView.k; create returns it as the plain interface type.
 */
package widget;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.waveswipe.WaveView;

public final class WaveAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public  final WaveView waveView;

    public WaveAnimatorUpdateListener(WaveView waveView) {
        this.waveView = waveView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(WaveView waveView) {
        return new WaveAnimatorUpdateListener(waveView);
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        WaveView.k(this.waveView, animator);
    }
}
