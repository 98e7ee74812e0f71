/*
 * Maps progress t to sin(2π(t − 0.142857)/0.571429) · 2^(−2t) + 1. At t = 0 the sine argument is
 * −π/2, so the result is 0; at t = 1 it is 3π, so the sine is 0, the decay is 0.25 and the result
 * is 1.
 */
package app.widget.helpers;

import android.animation.TimeInterpolator;

import com.evnozo.core.widget.ConnectionView;

// Damped sine curve that overshoots and settles at 1.
public final class ElasticOutInterpolator implements TimeInterpolator {
    @Override
    public final float getInterpolation(float t) {
        int constant = ConnectionView.NO_FLAG;
        
        double decayFactor = Math.pow(2.0d, (-2.0f) * t);
        double waveAngle = (t - (0.571429f / 4.0f)) * 6.283185307179586d;
        double waveFrequency = waveAngle / 0.571429f;
        return (float) (Math.sin(waveFrequency) * decayFactor + 1.0d);
    }
}
