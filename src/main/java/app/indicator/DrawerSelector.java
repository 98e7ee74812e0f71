/*
 * Chooses an indicator drawer from the options' indicatorType, once at construction and again on
 * each selectDrawer call, replacing the previous drawer.
 */
package app.indicator;

import kotlin.jvm.internal.Intrinsics;

import ff.IndicatorOptions;

public final class DrawerSelector {
    public ShapeIndicatorDrawer drawer;

    public DrawerSelector(IndicatorOptions indicatorOptions) {
        Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
        selectDrawer(indicatorOptions);
    }

    public final void selectDrawer(IndicatorOptions indicatorOptions) {
        Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
        // Type 2 gives a filled-rectangle drawer (mode 0), type 4 a rounded-rectangle drawer (mode
        // 1), and type 3 or any unknown value a plain ShapeIndicatorDrawer.
        switch (indicatorOptions.indicatorType) {
            case 2:
                this.drawer = new RoundedRectIndicatorDrawer(indicatorOptions, 0);
                break;
            case 3:
            default:
                this.drawer = new ShapeIndicatorDrawer(indicatorOptions, 0);
                break;
            case 4:
                this.drawer = new RoundedRectIndicatorDrawer(indicatorOptions, 1);
                break;
        }
    }
}
