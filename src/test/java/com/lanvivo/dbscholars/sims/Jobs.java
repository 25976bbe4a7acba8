/*
 * Base class of every test here, run under Robolectric. It starts SchoolServer on the port in the
 * app's ip string before each test and stops it after, and its static helpers act as a user would.
 * Screens are built from the intent the previous screen started, so tests follow the app's own
 * navigation; login, drawer and screen chain these steps. Volley delivers its replies on the main
 * looper, so every wait goes through await, which advances that looper and polls a condition.
 */
package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

/** The stand-in server for each test, on the app's own setting, and the steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class Jobs {
    /**
     * The application context supplies resources and the same preferences file the app writes.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        String ip = context.getString(R.string.ip);
        // The port is the text after the first colon: "host:8080" gives 8080. Without a colon,
        // indexOf returns -1 and the whole string is parsed.
        SchoolServer.start(Integer.parseInt(ip.substring(ip.indexOf(':') + 1)));
    }

    @After
    public void stopServer() throws Exception {
        SchoolServer.stop();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup runs create, start and resume, so each screen has already begun loading on return.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen that from started last, opened with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the recorded intent and removes it, so each start can be
        // consumed only once. It returns null when nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper, the clock going on, until done: Volley answers there. */
    static void await(String what, BooleanSupplier done) {
        // Up to 500 rounds of 20 ms looper time plus 20 ms real sleep, about ten seconds in all.
        // The sleep gives the network threads time to answer, and the next idleFor delivers what
        // they posted.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
        fail("no " + what);
    }

    static void awaitText(Activity screen, String text) {
        // Searches the whole window, so a Snackbar attached to the content view counts too.
        await(text, () -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // EditText and Button are TextViews, so typed text and button labels are collected as
        // well.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The server gone, a screen tells so and stops its progress bar, where it has one. */
    static void awaitUnreachable(Activity screen) {
        awaitText(screen, "Connection Error, Try Again.");
        // Not every screen has a pbLoading view; those without one skip the check.
        View progress = screen.findViewById(R.id.pbLoading);
        if (progress != null) {
            assertEquals(View.INVISIBLE, progress.getVisibility());
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, String label) {
        click(screen.getWindow().getDecorView(), label);
    }

    /**
     * Depth-first search for a Button whose text equals the label exactly. performClick returns
     * false when the button has no listener, and the search then goes on to later buttons.
     */
    private static boolean click(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row views of a list, once its adapter is set, made with the list as their parent. */
    static List<View> rowViews(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        // Waits until the first load has set the adapter.
        await("rows", () -> list.getAdapter() != null);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // With no convertView the adapter inflates a new view each call, and passing the list
            // as parent lets the row's layout parameters apply.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    static List<List<String>> rows(Activity screen, int listId) {
        List<List<String>> rows = new ArrayList<>();
        for (View row : rowViews(screen, listId)) {
            rows.add(texts(row));
        }
        return rows;
    }

    static Profile login(String user, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.tvusername, user);
        type(login, R.id.tvpassword, password);
        click(login, "Login");
        // The login screen finishes only on the success path.
        await("login", login::isFinishing);
        return next(login, Profile.class);
    }

    static <T extends Activity> T drawer(Profile profile, int item, Class<T> screen) {
        ((NavigationView) profile.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return next(profile, screen);
    }

    /** Logged in as the seed's first student, the screen that a drawer item's screen's button opens. */
    static <T extends Activity> T screen(int item, Class<? extends Activity> info, String button, Class<T> screen) {
        Activity menu = drawer(login("1001", "ali123"), item, info);
        click(menu, button);
        return next(menu, screen);
    }
}
