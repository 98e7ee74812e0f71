/*
 * Checks the e-mail feedback form against ScreenTestKoin's server. First a bad address is answered
 * with an alert, and the server records nothing. Then a log file is written under the app's files
 * directory, "send log" is ticked and the form is sent: the server must record the text, one log
 * and an upload holding the log's text, and the screen closes. Finally the help repository is
 * called directly to show that a refusal coded in the response body comes back as a failing
 * Resource.
 */
package com.welbeno.plex.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;
import com.evnozo.core.repository.HelpRepositoryImpl;
import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.ScreenTestKoin;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** E-mail feedback: a bad address is refused on the screen; with "send log" the text and the last log file reach the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreensTest {
    private ScreenTestKoin koin;

    @Before
    public void start() throws Exception {
        koin = new ScreenTestKoin();
    }

    @After
    public void stop() {
        koin.stop();
    }

    @Test
    public void badAddressRefusedAndLogSentWithTheText() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.etEmail)).setText("not-an-address");
        ((TextView) activity.findViewById(R.id.etContent)).setText("hello");
        activity.findViewById(R.id.btnSend).performClick();
        ScreenTestKoin.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // ScreenTestKoin.message reads the alert's text, which must be the invalid-address string.
        assertEquals(activity.getString(R.string.alert_invalid_email), ScreenTestKoin.message(ShadowDialog.getLatestDialog()));
        assertTrue(koin.server.feedback.isEmpty());

        // The log sits in files/logger, so with "send log" ticked the form picks this file up and
        // uploads it.
        File logs = new File(activity.getFilesDir(), "logger");
        logs.mkdirs();
        Files.write(new File(logs, "logs_20261214_1.csv").toPath(), "connect failed at 10:02".getBytes(StandardCharsets.UTF_8));
        Thread.sleep(600);
        ((TextView) activity.findViewById(R.id.etEmail)).setText("a@b.io");
        ((CheckBox) activity.findViewById(R.id.sendLogCheckBox)).setChecked(true);
        activity.findViewById(R.id.btnSend).performClick();
        // One recorded log means the send has completed. The form's content field and an upload
        // holding the log's text are then checked.
        ScreenTestKoin.waitFor(() -> koin.server.logs.size() == 1);
        assertEquals("hello", koin.server.feedback.get(0).get("content"));
        assertTrue(koin.server.uploads.values().stream().anyMatch(b -> new String(b, StandardCharsets.UTF_8).contains("connect failed at 10:02")));
        // The screen closes itself after a successful send.
        ScreenTestKoin.waitFor(activity::isFinishing);

        // the server's refusal (code in the body) is a failure, not a sent form
        Resource<?> refused = (Resource<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new HelpRepositoryImpl(koin.api).sendFeedback("a@b.io", "", c));
        // The code 102 comes from the response body, with the empty content as the refused field.
        assertEquals(102, refused.code);
    }
}
