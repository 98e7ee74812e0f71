/*
 * Supplies images for Html.fromHtml in a TextView. Each request at once returns a
 * BitmapHolderDrawable placeholder, sized to the TextView's width and a fixed height. It also
 * starts a Glide load whose GlideDrawableTarget later puts the scaled bitmap into that placeholder
 * and refreshes the text.
 */
package app.feedback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import app.view.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

public final class GlideImageGetter implements Html.ImageGetter {
    public final TextView textView;

    public GlideImageGetter(TextView textView2) {
        this.textView = textView2;
    }

    @Override
    public final Drawable getDrawable(String str) {
        Intrinsics.checkNotNullParameter(str, "source");
        int dpToPx = ViewUtils.dpToPx(100, this.textView);
        // Placeholder that is filled once the image has loaded
        BitmapHolderDrawable bitmapHolderDrawable = new BitmapHolderDrawable();
        bitmapHolderDrawable.setBounds(0, 0, this.textView.getWidth(), dpToPx);
        // Any Glide request already attached to the TextView is cleared before the new load is
        // built.
        Glide.with(this.textView).clear(new RequestManager.ClearTarget(this.textView));
        RequestBuilder<Drawable> load = Glide.with(this.textView).load(str);
        TextView textView2 = this.textView;
        load.C(new GlideDrawableTarget(dpToPx, bitmapHolderDrawable, this, textView2), load);
        return bitmapHolderDrawable;
    }

    public final class BitmapHolderDrawable extends BitmapDrawable {
        /**
         * Volatile because GlideDrawableTarget writes it after loading and draw reads it, so draw
         * sees the newest bitmap. It stays null until then, and only the base drawable is drawn.
         */
        public volatile Bitmap bitmap;

        @Override
        public final void draw(Canvas canvas) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            super.draw(canvas);
            Bitmap bitmap2 = this.bitmap;
            if (bitmap2 != null) {
                // Centres the bitmap horizontally at the top: with a right bound of 1000 and a
                // 600-wide bitmap, it is drawn at x = 200.
                canvas.drawBitmap(bitmap2, ((float) (getBounds().right - bitmap2.getWidth())) / 2.0f, 0.0f, getPaint());
            }
        }
    }
}
