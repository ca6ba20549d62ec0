/*
 * Maps progress to two parabolic bumps: peak 0.6 at 0.125 over 0 to 0.25, peak 0.3 at 0.625 over
 * 0.5 to 0.75, and 0 elsewhere.
 */
package widget;

import android.view.animation.Interpolator;

public class WaveInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float result;
        if (input < 0.25F) {
            double d = input - 0.125D;
            result = (float) Math.pow(d, 2.0D);
            result = -38.4F * result + 0.6F;
        } else if (input >= 0.5D && input < 0.75D) {
            double d = input - 0.625D;
            result = (float) Math.pow(d, 2.0D);
            result = result * -19.2F + 0.3F;
        } else {
            result = 0.0F;
        }
        return result;
    }
}
