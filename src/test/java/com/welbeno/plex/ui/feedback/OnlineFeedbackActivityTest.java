package com.welbeno.plex.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/** Online chat (J3), logged in: the history shows the support's answer; a sent text reaches the server and shows at the bottom. */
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
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE && text.equals(view.getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void showsHistoryAndSendsAText() throws Exception {
        koin.server.reply("chat@b.io", "Hello, how can we help?");
        OnlineFeedbackActivity activity = Robolectric.buildActivity(OnlineFeedbackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        ScreenTestKoin.waitFor(() -> shows(list, R.id.tvAdminMessage, "Hello, how can we help?"));

        ((TextView) activity.findViewById(R.id.etContent)).setText("The app does not connect");
        activity.findViewById(R.id.btnSend).performClick();
        ScreenTestKoin.waitFor(() -> shows(list, R.id.tvMineMessage, "The app does not connect"));
        assertEquals("The app does not connect", activity.chatAdapter.chats.get(0).content);
        assertEquals("", ((TextView) activity.findViewById(R.id.etContent)).getText().toString());
    }

    @Test
    public void headerLoadsTheOlderPageBelowTheFirst() throws Exception {
        for (int i = 1; i <= 25; i++) koin.server.reply("chat@b.io", "m" + i);
        OnlineFeedbackActivity activity = Robolectric.buildActivity(OnlineFeedbackActivity.class).setup().get();
        ScreenTestKoin.waitFor(() -> activity.chatAdapter.chats.size() == 20 && activity.getHeaderView().state == 2);
        activity.getHeaderView().performClick();
        ScreenTestKoin.waitFor(() -> activity.chatAdapter.chats.size() == 25);
        // the older page goes after the first page's chats, the header stays last
        assertTrue(activity.chatAdapter.chats.subList(20, 25).stream().anyMatch(c -> c.content.equals("m1")));
        assertEquals(26, activity.chatAdapter.getItemCount());
        RecyclerView list = activity.findViewById(R.id.recycler);
        int older = 20;
        while (!activity.chatAdapter.chats.get(older).content.equals("m1")) older++;
        list.scrollToPosition(older);
        ScreenTestKoin.waitFor(() -> shows(list, R.id.tvAdminMessage, "m1"));
    }
}
