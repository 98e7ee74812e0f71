/*
 * Checks the logged-in support chat against ScreenTestKoin's server, with replies queued per
 * account through server.reply. chatAdapter.chats holds the newest chat at index 0, and the header
 * view that loads an older page sits after the chats. Each test builds a fresh activity and waits
 * on what the laid-out rows show, using shows(). The tests cover a sent text, paging, a picked
 * image, refresh with its time label and the quick questions of an empty chat.
 */
package com.welbeno.plex.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.ScreenTestKoin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Online chat, logged in: the history shows the support's answer; a sent text reaches the server and shows at the
 * bottom; an empty chat offers quick questions, and an asked one is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineFeedbackActivityTest {
    private ScreenTestKoin koin;

    @Before
    public void start() throws Exception {
        koin = new ScreenTestKoin();
        koin.logIn("chat@b.io");
    }

    @After
    public void stop() {
        koin.stop();
    }

    private static boolean shows(RecyclerView list, int id, String text) {
        // Only laid-out children are scanned. It is true when one of them has a visible TextView
        // with that id and exactly that text, so rows off screen never count.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE && text.equals(view.getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void showsHistoryAndSendsAText() throws Exception {
        // Queued before the activity opens, so the first load already holds it.
        koin.server.reply("chat@b.io", "Hello, how can we help?");
        OnlineFeedbackActivity activity = Robolectric.buildActivity(OnlineFeedbackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        ScreenTestKoin.waitFor(() -> shows(list, R.id.tvAdminMessage, "Hello, how can we help?"));

        ((TextView) activity.findViewById(R.id.etContent)).setText("The app does not connect");
        activity.findViewById(R.id.btnSend).performClick();
        ScreenTestKoin.waitFor(() -> shows(list, R.id.tvMineMessage, "The app does not connect"));
        // The sent text becomes the newest chat, at index 0.
        assertEquals("The app does not connect", activity.chatAdapter.chats.get(0).content);
        // The input is cleared once the text is sent.
        assertEquals("", ((TextView) activity.findViewById(R.id.etContent)).getText().toString());
    }

    @Test
    public void headerLoadsTheOlderPageBelowTheFirst() throws Exception {
        for (int i = 1; i <= 25; i++) koin.server.reply("chat@b.io", "m" + i);
        OnlineFeedbackActivity activity = Robolectric.buildActivity(OnlineFeedbackActivity.class).setup().get();
        // Waits for a full first page of 20 of the 25 chats and for the header to reach state 2
        // before it is clicked.
        ScreenTestKoin.waitFor(() -> activity.chatAdapter.chats.size() == 20 && activity.getHeaderView().state == 2);
        activity.getHeaderView().performClick();
        ScreenTestKoin.waitFor(() -> activity.chatAdapter.chats.size() == 25);
        // the older page goes after the first page's chats, the header stays last
        // each page comes newest first: the newest chat sits at the bottom (0), the oldest last
        assertEquals("m25", activity.chatAdapter.chats.get(0).content);
        assertEquals("m1", activity.chatAdapter.chats.get(24).content);
        // 26 items: the 25 chats plus the header.
        assertEquals(26, activity.chatAdapter.getItemCount());
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Scrolls to the oldest chat, m1, so its row is laid out and shows() can find it.
        list.scrollToPosition(24);
        ScreenTestKoin.waitFor(() -> shows(list, R.id.tvAdminMessage, "m1"));
    }

    @Test
    public void sendsAPickedImageAndShowsIt() throws Exception {
        OnlineFeedbackActivity activity = Robolectric.buildActivity(OnlineFeedbackActivity.class).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 1600 by 1200 PNG is registered under the picked URI, so reading that URI through the
        // content resolver yields these bytes.
        Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        Shadows.shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

        activity.findViewById(R.id.btnSendImage).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ScreenTestKoin.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Hands back the URI as a gallery pick would, with RESULT_OK.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // uploaded to the slot, posted as an image chat, then shown at the bottom once the page reloads
        ScreenTestKoin.waitFor(() -> !activity.chatAdapter.chats.isEmpty() && "image".equals(activity.chatAdapter.chats.get(0).contentType));
        String url = activity.chatAdapter.chats.get(0).content;
        // The chat's content is a URL. The part after "/files/" (7 characters long) keys the
        // server's uploads map, so ".../files/abc" looks up "abc".
        assertTrue(koin.server.uploads.get(url.substring(url.indexOf("/files/") + 7)).length > 0);
        RecyclerView list = activity.findViewById(R.id.recycler);
        ScreenTestKoin.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.ivMine).getVisibility() == View.VISIBLE);
        // The upload progress is hidden once the image chat shows.
        assertEquals(View.GONE, activity.findViewById(R.id.progressImage).getVisibility());
    }

    @Test
    public void refreshReloadsTheHistoryAndShowsItsTime() throws Exception {
        // frames run as the test moves the clock: else one idle plays the 2 s fade through and the label is gone at once
        ShadowChoreographer.setPaused(true);
        koin.server.reply("chat@b.io", "first");
        OnlineFeedbackActivity activity = Robolectric.buildActivity(OnlineFeedbackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        ScreenTestKoin.waitFor(() -> shows(list, R.id.tvAdminMessage, "first"));
        // Queued after the first load, so only the refresh can bring it in.
        koin.server.reply("chat@b.io", "second");
        TextView time = activity.findViewById(R.id.tvRefreshTime);
        activity.findViewById(R.id.btnRefresh).performClick();
        // the reloaded page comes with the time label (only the refresh shows it), which then fades out
        ScreenTestKoin.waitFor(() -> time.getVisibility() == View.VISIBLE && shows(list, R.id.tvAdminMessage, "second"));
        // The label's text starts with "Refreshed at ", followed by the time of the refresh.
        assertTrue(time.getText().toString().startsWith("Refreshed at "));
        ScreenTestKoin.waitFor(() -> time.getVisibility() == View.GONE);
    }

    @Test
    public void anEmptyChatOffersQuickQuestionsAndAnAskedOneIsAnswered() throws Exception {
        OnlineFeedbackActivity activity = Robolectric.buildActivity(OnlineFeedbackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // An empty chat lays out a row with questionLayout, and its first child is a quick
        // question.
        ScreenTestKoin.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.questionLayout) != null);
        TextView question = (TextView) ((ViewGroup) list.getChildAt(0).findViewById(R.id.questionLayout)).getChildAt(0);
        String asked = question.getText().toString();
        question.performClick();
        // The question shows as the user's own message, and the newest chat comes from the admin,
        // which is its answer.
        ScreenTestKoin.waitFor(() -> shows(list, R.id.tvMineMessage, asked) && "admin".equals(activity.chatAdapter.chats.get(0).role));
        // the server keeps both: the reloaded page ends with the question and its answer
        activity.findViewById(R.id.btnRefresh).performClick();
        // After the refresh, three chats are listed. The question sits at index 1 with an id from
        // the server, which is not 0, and the answer sits at index 0.
        ScreenTestKoin.waitFor(() -> activity.chatAdapter.chats.size() == 3 && activity.chatAdapter.chats.get(1).id != 0
                && asked.equals(activity.chatAdapter.chats.get(1).content));
        assertEquals("admin", activity.chatAdapter.chats.get(0).role);
    }
}
