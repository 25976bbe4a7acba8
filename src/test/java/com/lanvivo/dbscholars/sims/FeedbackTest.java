/*
 * Tests the Feedback screen opened from the profile drawer: the two seeded messages in two
 * colours, sending a message, a reload every twenty seconds, the end of those reloads once the
 * screen is destroyed, and no Volley dispatcher threads left behind. The timer tests move the main
 * looper's clock with idleFor instead of waiting real time, and the network replies then arrive
 * through await.
 */
package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.NetworkDispatcher;

import schoolserver.SchoolServer;

public class FeedbackTest extends Jobs {
    private Feedback feedback() {
        return drawer(login("1001", "ali123"), R.id.feedback, Feedback.class);
    }

    /**
     * Colour of a row's message text, compared with colour resources to tell the teacher's side
     * from the student's.
     */
    private int colour(View row) {
        return ((TextView) row.findViewById(R.id.tvfeedmessage)).getCurrentTextColor();
    }

    @Test
    public void messagesAreListedInTheTeachersAndTheStudentsColours() {
        Feedback feedback = feedback();

        List<View> rows = rowViews(feedback, R.id.lvFeedback);
        assertEquals(List.of("Mr. Ahmed Raza", "Please bring the science project on Monday.", "2026-12-10 09:30"),
                texts(rows.get(0)));
        assertEquals(List.of("Ali Hassan", "I will bring it, sir.", "2026-12-10 18:05"), texts(rows.get(1)));
        assertEquals(context.getColor(R.color.colorAccent), colour(rows.get(0)));
        assertEquals(context.getColor(R.color.color1), colour(rows.get(1)));
    }

    @Test
    public void aSentMessageIsAnsweredAndListed() {
        Feedback feedback = feedback();
        // rowViews waits until the first load has set the adapter, so the send starts from a
        // filled list.
        rowViews(feedback, R.id.lvFeedback);

        type(feedback, R.id.feedbackmessage, "Thank you, sir.");
        click(feedback, "Send");
        await("the answer", () -> "Message Sent.".equals(ShadowToast.getTextOfLatestToast()));
        await("the sent message", () -> rows(feedback, R.id.lvFeedback).size() == 3);
        assertEquals("Thank you, sir.", rows(feedback, R.id.lvFeedback).get(2).get(1));
        // The input is cleared after a successful send; the failure test shows it kept.
        assertEquals("", text(feedback, R.id.feedbackmessage));
    }

    @Test
    public void theListReloadsEveryTwentySeconds() throws Exception {
        Feedback feedback = feedback();
        rowViews(feedback, R.id.lvFeedback);

        // a teacher answers from the school's side
        String ip = context.getString(R.string.ip);
        // Posts a form straight to the server, outside the app, so the screen can learn of the
        // message only through its own reload.
        HttpURLConnection post = (HttpURLConnection) new URL("http://" + ip + "/std_feedback_insert").openConnection();
        post.setDoOutput(true);
        try (OutputStream body = post.getOutputStream()) {
            body.write(("ss_id=1&user_name=1001&empid=1&stype=T&message=Well+done."
                    + "&dbn=" + context.getString(R.string.dbn) + "&dbp=" + context.getString(R.string.dbp))
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        // Still two rows: the screen has not fetched again yet.
        assertEquals(2, rows(feedback, R.id.lvFeedback).size());

        // Moving the looper clock twenty seconds fires the pending reload, and await then lets its
        // reply in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        await("the reload", () -> rows(feedback, R.id.lvFeedback).size() == 3);
        assertEquals(List.of("Mr. Ahmed Raza", "Well done."), rows(feedback, R.id.lvFeedback).get(2).subList(0, 2));
    }

    @Test
    public void aMessageThatCannotBeSentIsToldAndKept() throws Exception {
        Feedback feedback = feedback();
        rowViews(feedback, R.id.lvFeedback);
        SchoolServer.stop();

        type(feedback, R.id.feedbackmessage, "Thank you, sir.");
        click(feedback, "Send");
        awaitUnreachable(feedback);
        assertEquals("Thank you, sir.", text(feedback, R.id.feedbackmessage));
    }

    @Test
    public void theReloadsStopWhenTheScreenIsLeft() {
        login("1001", "ali123");
        // Built directly so the test holds the controller and can take it through pause, stop and
        // destroy. The login just before stores the preferences that Feedback reads.
        ActivityController<Feedback> screen = Robolectric.buildActivity(Feedback.class).setup();
        assertEquals(2, rowViews(screen.get(), R.id.lvFeedback).size());

        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // The adapter count is read directly, without rowViews' waiting, after another twenty
        // seconds of clock.
        assertEquals(2, ((ListView) screen.get().findViewById(R.id.lvFeedback)).getAdapter().getCount());
    }

    private static long requestThreads() {
        // Volley's NetworkDispatcher is a Thread subclass, so this counts every live dispatcher of
        // every queue in the process.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void answeredRequestsLeaveNoThreadsBehind() {
        long before = requestThreads();
        Feedback feedback = feedback();
        rowViews(feedback, R.id.lvFeedback);
        // Three reloads, each a new request, each awaited before the clock moves again.
        for (int reload = 0; reload < 3; reload++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            await("the reload", () -> rows(feedback, R.id.lvFeedback).size() == 2);
        }

        // The comparison is <=, so threads left from before the test that end meanwhile still let
        // this pass.
        await("the threads' end", () -> requestThreads() <= before);
    }
}
