/*
 * Walks the FAQ screens one after another on ScreenTestKoin's server and Koin. Robolectric only
 * records a started activity, so each next screen is built from the intent the previous one
 * started, and that intent carries the picked type or question along. A fresh ScreenTestKoin is
 * made before each test and stopped after it.
 */
package com.welbeno.plex.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evnozo.core.repository.entity.FaqDetail;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.ScreenTestKoin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FAQ: the server's types, a type's questions, a question opens its answer; "contact us" logged out opens the e-mail form. */
@RunWith(RobolectricTestRunner.class)
public class FaqScreensTest {
    private ScreenTestKoin koin;

    @Before
    public void start() throws Exception {
        koin = new ScreenTestKoin();
    }

    @After
    public void stop() {
        koin.stop();
    }

    private static String row(RecyclerView list, int i) {
        // Reads tvName of the i-th laid-out child. The child index equals the list position only
        // while the list sits at its top.
        return ((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void typesThenQuestionsThenAnswer() throws Exception {
        FaqActivity types = Robolectric.buildActivity(FaqActivity.class).setup().get();
        RecyclerView typeList = types.findViewById(R.id.recycler);
        // The server gives two types, and Connection comes first.
        ScreenTestKoin.waitFor(() -> typeList.getChildCount() == 2);
        assertEquals("Connection", row(typeList, 0));
        typeList.getChildAt(0).performClick();
        // getNextStartedActivity takes the recorded intent off the queue.
        Intent listIntent = shadowOf(types).getNextStartedActivity();
        assertEquals(FaqListActivity.class.getName(), listIntent.getComponent().getClassName());

        // Built from the started intent, so the question list loads for the type that was picked.
        FaqListActivity questions = Robolectric.buildActivity(FaqListActivity.class, listIntent).setup().get();
        RecyclerView questionList = questions.findViewById(R.id.recycler);
        ScreenTestKoin.waitFor(() -> questionList.getChildCount() == 2);
        assertEquals("The connection fails. What can I do?", row(questionList, 0));
        questionList.getChildAt(1).performClick();
        Intent detail = shadowOf(questions).getNextStartedActivity();
        assertEquals(FaqDetailActivity.class.getName(), detail.getComponent().getClassName());
        FaqDetail item = detail.getParcelableExtra("extra-detail");
        // The second question, at index 1, is the one with id 12.
        assertEquals(12, item.getId());

        questions.findViewById(R.id.btnOnlineFeedback).performClick();
        // peek leaves the intent queued for getNextStartedActivity below. The wait is needed
        // because the start only follows work done after the click.
        ScreenTestKoin.waitFor(() -> shadowOf(questions).peekNextStartedActivity() != null);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
    }
}
