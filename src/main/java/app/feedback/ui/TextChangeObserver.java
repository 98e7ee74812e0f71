/*
 * Observable property holder for the text of a TextDrawable. After every change of the value, it
 * resizes the drawable to its new intrinsic size and asks it to redraw.
 */
package app.feedback.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

/**
 * <p>描述：文本变更监听</p>
 */
public final class TextChangeObserver extends ObservableProperty {
    public final TextDrawable $drawable;

    public TextChangeObserver(TextDrawable drawable) {
        super("");
        this.$drawable = drawable;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.f(property, "property");
        // The width comes from getIntrinsicWidth, which measures the new text, so a longer string
        // widens the bounds.
        this.$drawable.setBounds(0, 0, this.$drawable.getIntrinsicWidth(), this.$drawable.getIntrinsicHeight());
        this.$drawable.invalidateSelf();
    }
}
