/*
 * Per-frame listener that copies two named animated values, shakeRotateX and shakeRotateY, into
 * the view's tiltX and tiltY, then requests a redraw so the next draw uses the new tilt.
 */
package app.widget.helpers;

import android.animation.ValueAnimator;

import com.evnozo.core.widget.ConnectionView;

import kotlin.jvm.internal.Intrinsics;

public final class ShakeAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ConnectionView connectionView;

    public ShakeAnimatorUpdater(ConnectionView connectionView) {
        this.connectionView = connectionView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ConnectionView connectionView = this.connectionView;
        int constant = ConnectionView.NO_FLAG;
        
        Intrinsics.checkNotNullParameter(connectionView, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "animation");
        Object value = valueAnimator.getAnimatedValue("shakeRotateX");
        // A missing or non-Float value resets that axis to 0 rather than keeping the previous
        // frame's tilt.
        Float rotateX = value instanceof Float ? (Float) value : null;
        connectionView.tiltX = rotateX != null ? rotateX.floatValue() : 0.0f;
        Object value2 = valueAnimator.getAnimatedValue("shakeRotateY");
        Float rotateY = value2 instanceof Float ? (Float) value2 : null;
        connectionView.tiltY = rotateY != null ? rotateY.floatValue() : 0.0f;
        // Without invalidate the new tilt would appear only when something else triggers a redraw.
        connectionView.invalidate();
    }
}
