/*
 * Forwards each animation frame of a SpinnerDrawable's animator to applyAnimatedValue, which snaps
 * the rotation and redraws. create is the factory the drawable uses.
 */
package app.spinner;

import android.animation.ValueAnimator;

public final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpinnerDrawable drawable;

    public SpinnerUpdateListener(SpinnerDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SpinnerDrawable.applyAnimatedValue(drawable, animation);
    }

    public static ValueAnimator.AnimatorUpdateListener create(SpinnerDrawable drawable) {
        return new SpinnerUpdateListener(drawable);
    }
}
