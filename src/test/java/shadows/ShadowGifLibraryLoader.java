/*
 * Makes the GIF library's native load an empty step under Robolectric, so code that loads it first
 * can run on the JVM.
 */
package shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** android-gif-drawable's native library is built for Android only: under Robolectric nothing is loaded. */
@Implements(className = "pl.droidsonroids.gif.LibraryLoader")
public class ShadowGifLibraryLoader {
    @Implementation
    protected static void loadLibrary() {
    }
}
