/*
 * Draws the slider as a filled rectangle or a rounded rectangle, chosen by drawMode2. Because it
 * always passes 1 as the parent's draw mode, ShapeIndicatorDrawer.drawSlider takes its default
 * branch. That branch fills rect and calls drawOverlay, and this class's overrides then pick the
 * shape.
 */
package app.indicator;

import android.graphics.Canvas;

import kotlin.jvm.internal.Intrinsics;

import ff.IndicatorOptions;

public final class RoundedRectIndicatorDrawer extends ShapeIndicatorDrawer {
    public final int drawMode2;

    public RoundedRectIndicatorDrawer(IndicatorOptions indicatorOptions, int drawMode) {
        // Passing 1 sends drawSlider to the branch that delegates to drawOverlay; in mode 1 the
        // parent keeps the RectF from its field initializer.
        super(indicatorOptions, 1);
        this.drawMode2 = drawMode;
        switch (this.drawMode2) {
            case 1:
                Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
                return;
            default:
                Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
                return;
        }
    }

    @Override
    public final void drawOverlay(Canvas canvas, float radius, float width) {
        switch (this.drawMode2) {
            case 1:
                Intrinsics.checkParameterIsNotNull(canvas, "canvas");
                // radius and width become the x and y corner radii; drawSlider passes the slider
                // height for both, which rounds the ends fully.
                canvas.drawRoundRect(this.rect, radius, width, this.mPaint);
                return;
            default:
                Intrinsics.checkParameterIsNotNull(canvas, "canvas");
                drawBase(canvas);
                return;
        }
    }

    @Override
    public final void drawBase(Canvas canvas) {
        switch (this.drawMode2) {
            // Only mode 0 fills rect; in any other mode drawBase draws nothing. Mode 1 never
            // reaches it through drawOverlay.
            case 0:
                Intrinsics.checkParameterIsNotNull(canvas, "canvas");
                canvas.drawRect(this.rect, this.mPaint);
                return;
            default:
                Intrinsics.checkParameterIsNotNull(canvas, "canvas");
                return;
        }
    }
}
