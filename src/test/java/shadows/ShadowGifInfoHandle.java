/*
 * Replaces the GIF decoder's native handle under Robolectric. Construction from an
 * AssetFileDescriptor reads nothing, and both size getters answer 1.
 */
package shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF decoder's native handle under Robolectric (with "pl.droidsonroids.gif" instrumented its natives answer
 * defaults): a 1x1 image, so GifDrawable can build its frame bitmap.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class ShadowGifInfoHandle {
    /** Opens nothing (the real one hands the asset's descriptor to the decoder, then closes it). */
    @Implementation
    protected void __constructor__(android.content.res.AssetFileDescriptor afd) {
    }

    /**
     * A zero size would make the frame bitmap's creation throw; 1 keeps that bitmap to a single
     * pixel.
     */
    @Implementation
    protected int getWidth() {
        return 1;
    }

    @Implementation
    protected int getHeight() {
        return 1;
    }
}
