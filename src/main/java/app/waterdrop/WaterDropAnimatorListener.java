/*
 * Adapts a WaterDropView to ValueAnimator updates: on each animation frame, the view and the
 * animator are passed to WaterDropView.c. create returns the same kind of listener as the
 * constructor.
 */
package app.waterdrop;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.waterdrop.WaterDropView;

public final class WaterDropAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final WaterDropView waterDropView;
    public WaterDropAnimatorListener(final WaterDropView waterDropView){
        this.waterDropView = waterDropView;
    }
    public static ValueAnimator.AnimatorUpdateListener create(final WaterDropView waterDropView){
        return new WaterDropAnimatorListener(waterDropView);
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        WaterDropView.c(waterDropView,valueAnimator);
    }
}
