/*
 * Parses HTML into a Spanned with flags 0, the legacy mode, loading images through the given
 * getter and passing unrecognised tags to the given handler.
 */
package app.feedback;

import android.text.Html;
import android.text.Spanned;

public final class HtmlFormatter {
    public static Spanned formatHtml(String str, GlideImageGetter glideImageGetter, ImageTagHandler imageTagHandler) {
        return Html.fromHtml(str, 0, glideImageGetter, imageTagHandler);
    }
}
