/*
 * Drives ImageActivity through Robolectric and reads only the window's FLAG_FULLSCREEN bit at each
 * step, advancing the paused main looper's clock by hand so the delayed hide runs at a known
 * moment.
 */
package com.welbeno.plex.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import com.welbeno.plex.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Image viewer: the bars go away 300 ms after the image opens; a tap and going back bring them back. */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    @Test
    public void systemBarsFollowTheViewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("extra-image_url", "http://127.0.0.1:1/files/image/a.png");
        ActivityController<ImageActivity> controller = Robolectric.buildActivity(ImageActivity.class, intent).setup();
        ImageActivity activity = controller.get();
        int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Masking with the flag isolates that one bit; 0 means the bars still show straight after
        // setup, because the hide has only been scheduled.
        assertEquals(0, activity.getWindow().getAttributes().flags & fullscreen);

        // idleFor moves the looper clock forward 300 ms and runs whatever fell due, which includes
        // the hide posted during setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(fullscreen, activity.getWindow().getAttributes().flags & fullscreen);

        ImageView image = activity.findViewById(R.id.imageView);
        image.performClick();
        assertEquals(0, activity.getWindow().getAttributes().flags & fullscreen);

        // Another 300 ms passes before back is pressed, so the checks below hold after that delay
        // too: bars shown and the activity finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, activity.getWindow().getAttributes().flags & fullscreen);
        assertTrue(activity.isFinishing());
    }
}
