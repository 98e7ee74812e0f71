/*
 * Sets a media URI on a MediaDescription builder.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

public final class d_2 {
    public static void a(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }
}
