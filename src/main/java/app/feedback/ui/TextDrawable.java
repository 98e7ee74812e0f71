/*
 * Drawable that paints a single line of text with a given Paint. The text lives in a
 * TextChangeObserver delegate, which resizes and invalidates the drawable whenever the text
 * changes. The width is the measured text width and the height is the paint's text size, both
 * truncated to int.
 */
package app.feedback.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import repository.UserRepository;

/**
 * <p>描述：自绘制DRAWABLE</p>
 */
public final class TextDrawable extends Drawable {

    // text 属性的委托引用
    public static final KProperty<?>[] $$delegatedProperties = {UserRepository.propertyReference(TextDrawable.class, "text", "getText()Ljava/lang/String;", 0)};
    public Paint paint;
    public int baseline = 0;
    /**
     * The delegate is read through $$delegatedProperties[0], the reference for the text property,
     * both when sizing and when drawing.
     */
    public final TextChangeObserver textDelegate = new TextChangeObserver(this);

    public TextDrawable(TextPaint paint) {
        this.paint = paint;
    }

    @Override
    public final int getIntrinsicWidth() {
        return (int) this.paint.measureText((String) this.textDelegate.getValue(this, $$delegatedProperties[0]));
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) this.paint.getTextSize();
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return -1;
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.f(canvas, "canvas");
        // Text is drawn at x 0, with its baseline offset from the top of the canvas clip. For
        // example, baseline 12 with clip top 40 draws at y 52.
        canvas.drawText((String) this.textDelegate.getValue(this, $$delegatedProperties[0]), 0.0f, this.baseline + canvas.getClipBounds().top, this.paint);
    }
}
