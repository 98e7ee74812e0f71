/*
 * Builds the FAQ answer screen twice. With a FaqDetail under "extra-detail", it checks that the
 * question shows in tvName and that the WebView was given the answer's HTML unchanged. With a bare
 * intent, it checks that the screen finishes itself during setup.
 */
package com.welbeno.plex.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.evnozo.core.repository.entity.FaqDetail;
import com.welbeno.plex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FAQ answer: the question heads the page and the answer's HTML is shown; without a question the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FaqDetailActivityTest {
    @Test
    public void showsTheAnswerOrCloses() {
        // Holds id 7, the question and the answer's HTML.
        FaqDetail detail = new FaqDetail(7, "How do I connect?", "<p>Tap <b>Connect</b>.</p>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqDetailActivity.class).putExtra("extra-detail", detail);
        FaqDetailActivity activity = Robolectric.buildActivity(FaqDetailActivity.class, intent).setup().get();
        assertEquals("How do I connect?", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        WebView web = activity.findViewById(R.id.webView);
        // The WebView's shadow records the last loadDataWithBaseURL call, and its data must be the
        // HTML exactly as passed.
        assertEquals("<p>Tap <b>Connect</b>.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertFalse(activity.isFinishing());

        FaqDetailActivity empty = Robolectric.buildActivity(FaqDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaqDetailActivity.class)).setup().get();
        // With no "extra-detail" in the intent, the screen is already finishing after setup.
        assertTrue(empty.isFinishing());
    }
}
