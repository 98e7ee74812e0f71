/*
 * Shows the given ProgressBar for true and hides it with GONE (8) for false, so it takes no layout
 * space; a null Boolean fails on unboxing.
 */
package app.feedback;

import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressBarVisibility extends Lambda implements Function1<Boolean, Unit> {
    public final ProgressBar bar;

    public ProgressBarVisibility(ProgressBar progressBar) {
        super(1);
        this.bar = progressBar;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        this.bar.setVisibility(bool ? 0 : 8);
        return Unit.INSTANCE;
    }
}
