/*
 * Receives the drawable Glide loaded for an HTML image and turns it into a bitmap of a fixed
 * target height with the same aspect ratio. The bitmap is stored in the placeholder drawable that
 * GlideImageGetter returned. The placeholder is then resized to the TextView's width, and the text
 * is set again so the TextView redraws with the image.
 */
package app.feedback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class GlideDrawableTarget extends q6.d_2<TextView, Drawable> {
    /**
     * Height in pixels that every loaded image is scaled to; GlideImageGetter passes the same
     * value it used for the placeholder height.
     */
    public final int $targetHeight;
    public final GlideImageGetter.BitmapHolderDrawable $holder;
    public final GlideImageGetter imageGetter;

    public GlideDrawableTarget(int i, GlideImageGetter.BitmapHolderDrawable bitmapHolderDrawable, GlideImageGetter glideImageGetter, TextView textView) {
        super(textView);
        this.$targetHeight = i;
        this.$holder = bitmapHolderDrawable;
        this.imageGetter = glideImageGetter;
    }

    @Override
    public final void i() {
    }

    @Override
    public final void c(Object obj) {
        Drawable drawable = (Drawable) obj;
        // The width is intrinsicWidth * height / intrinsicHeight in floats, then truncated. A
        // 400x200 image with a target height of 300 gives 400 * 300 / 200 = 600.
        int i = this.$targetHeight;
        // Scale to the target height, keeping the aspect ratio
        int intrinsicWidth = (int) (drawable.getIntrinsicWidth() * i * 1.0f / drawable.getIntrinsicHeight());
        int i2 = this.$targetHeight;
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() != null) {
                // In that example, a bitmap that is already 600x300 is reused as it is; any other
                // size gets a filtered, scaled copy.
                if (intrinsicWidth == ((BitmapDrawable) drawable).getBitmap().getWidth() && i2 == ((BitmapDrawable) drawable).getBitmap().getHeight()) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                } else {
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), intrinsicWidth, i2, true);
                    Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(bitmap, width, height, true)");
                    bitmap = createScaledBitmap;
                }
            } else {
                // A BitmapDrawable without a bitmap has nothing to scale, so it is rejected with
                // an exception.
                throw new IllegalArgumentException("bitmap is null");
            }
        } else {
            // Other drawables are rendered into a new ARGB_8888 bitmap. Their original bounds are
            // saved first and restored after drawing, so the drawable is left as it was.
            Rect bounds = drawable.getBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "bounds");
            int i3 = bounds.left;
            int i4 = bounds.top;
            int i5 = bounds.right;
            int i6 = bounds.bottom;
            Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, i2, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, intrinsicWidth, i2);
            drawable.draw(new Canvas(createBitmap));
            drawable.setBounds(i3, i4, i5, i6);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
            bitmap = createBitmap;
        }
        // The placeholder height now matches the bitmap height. Its width stays the full TextView
        // width so that BitmapHolderDrawable can centre the image within it.
        this.$holder.setBounds(0, 0, this.imageGetter.textView.getWidth(), this.$targetHeight);
        this.$holder.bitmap = bitmap;
        this.imageGetter.textView.invalidate();
        // Re-setting the text makes the TextView lay out the loaded image
        this.imageGetter.textView.setText(this.imageGetter.textView.getText());
    }

    @Override
    public final void d(Drawable drawable) {
    }
}
