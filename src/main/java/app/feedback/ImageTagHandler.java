/*
 * Html.TagHandler that makes an image in parsed HTML tappable. When called for an img tag, it
 * picks one ImageSpan from the text built so far and lays a ClickableSpan over the same range. A
 * tap opens ImageActivity with the image source as an extra.
 */
package app.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.welbeno.plex.ui.image.ImageActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.xml.sax.XMLReader;

public final class ImageTagHandler implements Html.TagHandler {
    public final Context context;

    public ImageTagHandler(Context context2) {
        this.context = context2;
    }

    @Override
    public final void handleTag(boolean z, String str, Editable editable, XMLReader xMLReader) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(editable, "output");
        // Lower-casing with Locale.ROOT matches IMG and img alike without locale-specific case
        // rules. The opening flag is not checked, so both the opening call and the closing call
        // reach this code.
        if (Intrinsics.areEqual((Object) str.toLowerCase(Locale.ROOT), (Object) "img")) {
            ImageSpan[] imageSpanArr = (ImageSpan[]) editable.getSpans(0, editable.length(), ImageSpan.class);
            Intrinsics.checkNotNullExpressionValue(imageSpanArr, "images");
            if (!(imageSpanArr.length == 0)) {
                // The chosen span is used only if it is attached (start is not -1) and non-empty
                // (start is below end).
                ImageSpan imageSpan = (ImageSpan) pf.o_2.q0(imageSpanArr);
                int spanStart = editable.getSpanStart(imageSpan);
                int spanEnd = editable.getSpanEnd(imageSpan);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the click span covers exactly the image
                // range and does not grow when text is inserted at its edges.
                if (spanStart >= 0 && spanStart < spanEnd) {
                    // Tapping the image opens it in the image viewer
                    editable.setSpan(new ClickableSpan() {
                        @Override
                        public final void onClick(View view) {
                            Intrinsics.checkNotNullParameter(view, "widget");
                            Context context = ImageTagHandler.this.context;
                            String source = imageSpan.getSource();
                            // A null source becomes an empty string, so the extra is always
                            // present.
                            if (source == null) {
                                source = "";
                            }
                            Intrinsics.checkNotNullParameter(context, "context");
                            Intent intent = new Intent(context, ImageActivity.class);
                            intent.putExtra("extra-image_url", source);
                            context.startActivity(intent);
                        }
                    }, spanStart, spanEnd, 33);
                }
            }
        }
    }
}
