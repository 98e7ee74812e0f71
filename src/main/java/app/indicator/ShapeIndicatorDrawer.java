/*
 * Computes the slider segment of a page indicator from the options' index, fraction, spacing and
 * sliderWidth plus mProgress. In drawMode 0 drawSlider draws a rounded rectangle itself, shifted
 * 3px right and down. In other modes it fills rect and hands drawing to drawOverlay, which
 * subclasses override. Here drawOverlay only forwards to drawBase, which draws nothing.
 * drawCircleAt uses the same 3px shift for circles.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

import ff.IndicatorOptions;

public class ShapeIndicatorDrawer extends BaseIndicatorDrawer {
    public final int drawMode;
    public RectF rect = new RectF();

    public ShapeIndicatorDrawer(IndicatorOptions indicatorOptions, int drawMode) {
        super(indicatorOptions);
        this.drawMode = drawMode;
        switch (this.drawMode) {
            case 1:
                Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
                return;
            default:
                Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
                // Any mode other than 1 replaces rect with a new RectF, discarding the one from
                // the field initializer.
                this.rect = new RectF();
                return;
        }
    }


    public final void drawCircleAt(Canvas canvas, float cx, float cy, float r) {
        // The circle's center moves 3 in both x and y, matching the shift drawSlider applies in
        // mode 0.
        float offset = 3;
        canvas.drawCircle(cx + offset, cy + offset, r, mPaint);
    }

    public final void drawSlider(Canvas canvas) {
        switch (drawMode) {
            case 0: {
                float radius = mIndicatorOptions.sliderWidth;
                float proportion = mIndicatorOptions.fraction;
                int position = mIndicatorOptions.index;
                float spacing = mIndicatorOptions.spacing;
                float unitSize = spacing + radius;

                // Each slot is spacing plus sliderWidth wide. With width 10, spacing 6, index 2
                // and mProgress 0, unitSize is 16 and centerX is 32.
                float centerX = position * (spacing + radius) + mProgress / 2;
                float startX;
                // The start edge moves only in the second half of the fraction. With the numbers
                // above, fraction 0.75 gives t = 0.25*16*2 = 8 and startX = 40 - 5 = 35; fraction
                // 0.25 gives a negative t, clamped to 0, so startX = 27.
                float t = (proportion - 0.5f) * unitSize * 2;

                if (t < 0) t = 0;

                startX = centerX + t;

                // 左右偏移
                startX -= radius / 2;

                // The end edge moves in the first half of the fraction and is capped at one unit.
                // Fraction 0.25 gives 32 + 8 + 5 = 45; fraction 0.75 caps at 32 + 16 + 5 = 53. At
                // fraction 0 the segment is exactly sliderWidth wide.
                float endX = centerX + ((proportion * unitSize * 2) > unitSize
                        ? unitSize
                        : (proportion * unitSize * 2));

                endX += radius / 2;

                // Shift the slider 3px right and down
                float offset = 3;
                startX += offset;
                endX += offset;

                // The rectangle is sliderWidth tall, and its corner radius is sliderWidth in both
                // directions.
                rect.set(startX, offset, endX, radius + offset);
                canvas.drawRoundRect(rect, radius, radius, mPaint);

                break;
            }
            default: {
                // This branch uses getSliderHeight for the height and the corner radii, and
                // applies no 3px shift.
                float height = mIndicatorOptions.getSliderHeight();
                float proportion = mIndicatorOptions.fraction;
                int position = mIndicatorOptions.index;
                float spacing = mIndicatorOptions.spacing;
                float radius = mIndicatorOptions.sliderWidth;
                float unitSize = spacing + radius;

                float centerX = position * (spacing + radius) + mProgress / 2;

                float t = (proportion - 0.5f) * unitSize * 2;
                if (t < 0) t = 0;
                float startX = centerX + t;

                // 左右偏移
                startX -= radius / 2;

                float endX = centerX + ((proportion * unitSize * 2) > unitSize ? unitSize : (proportion * unitSize * 2));
                endX += radius / 2;

                // rect must be set before drawOverlay, because the subclass overrides draw from
                // this field.
                rect.set(startX, 0, endX, height);
                drawOverlay(canvas, height, height);

                break;
            }
        }
    }

    public void drawBase(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    }

    public void drawOverlay(Canvas canvas, float radius, float width) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        drawBase(canvas);
    }

}
