/*
 * Drives the about screen through a ScreenTestKoin graph that is built fresh before each test and
 * stopped after it. The update check is clicked once per server release and the resulting dialog
 * is read back. The pages the screen opens are fetched over HTTP with AccountScreensTest.browse to
 * check their text.
 */
package com.welbeno.plex.ui.about;

import static com.welbeno.plex.ui.account.AccountScreensTest.browse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.ScreenTestKoin;
import com.welbeno.plex.ui.dialog.UpgradeDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * About: "check for update" with the server's release at this version says so; a newer release opens the
 * upgrade dialog with its change log, whose button opens the download page; the privacy page.
 */
@RunWith(RobolectricTestRunner.class)
public class UsActivityTest {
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
    public void latestOrUpgradeDialog() throws Exception {
        UsActivity activity = Robolectric.buildActivity(UsActivity.class).setup().get();
        koin.server.release(1, "1.0", false, "First release.");
        activity.findViewById(R.id.btnCheck).performClick();
        // The result arrives asynchronously, so the test polls until a dialog appears before
        // reading its message.
        ScreenTestKoin.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.already_latest_version), ScreenTestKoin.message(ShadowDialog.getLatestDialog()));

        koin.server.release(2, "2.0", false, "Faster connections.");
        Thread.sleep(600);
        activity.findViewById(R.id.btnCheck).performClick();
        // The dialog from the first check stays the latest until the upgrade dialog replaces it,
        // so the wait is on the type, not on any dialog.
        ScreenTestKoin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertEquals("Faster connections.", ((TextView) upgrade.findViewById(R.id.tv_message)).getText().toString());
        upgrade.findViewById(R.id.btn_first).performClick();
        // The next started activity's data is the download page URL; fetching it must show the new
        // release's version.
        assertTrue(browse(shadowOf(activity).getNextStartedActivity().getDataString(), null).contains("Version 2.0"));
    }

    @Test
    public void thePrivacyPageOpensOnTheWebDomain() throws Exception {
        com.welbeno.plex.ConnectionControlsTest.online(org.robolectric.RuntimeEnvironment.getApplication());
        UsActivity activity = Robolectric.buildActivity(UsActivity.class).setup().get();
        activity.findViewById(R.id.tvPrivacyTerms).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records started intents, so the one the privacy link produced is used
        // to build a real PrivacyTermsActivity.
        PrivacyTermsActivity privacy = Robolectric.buildActivity(PrivacyTermsActivity.class, next).setup().get();
        // Waits until the web view has been given a URL, then fetches that URL directly, since the
        // shadow web view renders nothing.
        ScreenTestKoin.waitFor(() -> shadowOf(privacy.getWeb()).getLastLoadedUrl() != null);
        assertTrue(browse(shadowOf(privacy.getWeb()).getLastLoadedUrl(), null).contains("Privacy policy"));
    }
}
