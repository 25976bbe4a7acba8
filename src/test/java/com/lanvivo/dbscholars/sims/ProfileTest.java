/*
 * Checks the Profile screen reached by logging in as student 1001: its drawer's four screen items,
 * plus its web-address item, which must fire a view intent on the portal URL, and the back button,
 * which warns on the first press and finishes the activity only on the second.
 */
package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class ProfileTest extends Jobs {
    @Test
    public void eachDrawerItemStartsItsScreen() {
        Profile profile = login("1001", "ali123");

        drawer(profile, R.id.classes, Basic_Info.class);
        drawer(profile, R.id.exam_attendance, ExamAttendance_Info.class);
        drawer(profile, R.id.audio_video_noti, Audio_video_Info.class);
        drawer(profile, R.id.feedback, Feedback.class);
        ((NavigationView) profile.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.webaddress_send, 0);
        // The web-address item is pressed on the menu directly because it starts a view intent on
        // a URL, not one of the app's activity classes that drawer() takes.
        Intent site = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://school-portal.example/", site.getDataString());
    }

    @Test
    public void oneBackWarnsAndASecondExits() {
        Profile profile = login("1001", "ali123");

        profile.onBackPressed();
        awaitText(profile, "Double Press to Exit");
        assertFalse(profile.isFinishing());
        profile.onBackPressed();
        assertTrue(profile.isFinishing());
    }
}
