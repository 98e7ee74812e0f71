/*
 * Holds the state shared by indicator drawers: the options, an antialiased Paint, a start/end
 * pair, and progress and offset values that subclasses read while drawing.
 */
package app.indicator;

import android.animation.ArgbEvaluator;
import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

import ff.IndicatorOptions;

public abstract class BaseIndicatorDrawer {
    public final Coords bounds;
    public ArgbEvaluator argbEvaluator;
    public float mOffset;
    public IndicatorOptions mIndicatorOptions;
    public Paint mPaint;
    public float mProgress;

    public BaseIndicatorDrawer(IndicatorOptions mIndicatorOptions) {
        Intrinsics.checkParameterIsNotNull(mIndicatorOptions, "mIndicatorOptions");
        this.mIndicatorOptions = mIndicatorOptions;
        Paint paint = new Paint();
        this.mPaint = paint;
        paint.setAntiAlias(true);
        this.bounds = new Coords();
        // The ArgbEvaluator exists only for color modes 4 and 5; in every other mode it stays
        // null.
        if (this.mIndicatorOptions.colorMode == 4 || this.mIndicatorOptions.colorMode == 5) {
            this.argbEvaluator = new ArgbEvaluator();
        }
    }

    /**
     * Start and end positions as ints, both 0 until assigned.
     */
    public final class Coords {
        public int start;
        public int end;
    }

}
