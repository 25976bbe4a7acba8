/*
 * Checks LoginActivity against the server. A good login stores the student's row in "dbScholars",
 * and Profile shows its fields and pictures. A wrong password shows the invalid message, keeps the
 * screen open and stores nothing. A stopped server shows the connection error and keeps the screen
 * open.
 */
package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;

import schoolserver.SchoolServer;

public class LoginTest extends Jobs {
    @Test
    public void logInKeepsTheStudentAndShowsTheProfile() {
        Profile profile = login("1001", "ali123");

        // Mode 0 is MODE_PRIVATE, the same file the app writes.
        SharedPreferences sp = context.getSharedPreferences("dbScholars", 0);
        // This field does not appear on Profile, so it is read from the preferences.
        assertEquals("12", sp.getString("STD_CLASS_ENROLL_ID", null));
        assertEquals("Ali Hassan", text(profile, R.id.tvstdname));
        assertEquals("Model Town Campus", text(profile, R.id.tvBranch));
        assertEquals("DB Scholars School", text(profile, R.id.tvSchoolName));
        assertEquals("Class 6", text(profile, R.id.tvclassname));
        assertEquals("2026-2027", text(profile, R.id.tvsession));
        assertEquals("F-10", text(profile, R.id.tvfamily));
        assertEquals("50.00%", text(profile, R.id.tvatt));
        assertEquals("House 12, Street 4, Model Town", text(profile, R.id.tvaddress));
        assertEquals("1001", text(profile, R.id.navstdid));
        assertEquals("Ali Hassan", text(profile, R.id.navstdname));
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) profile.findViewById(R.id.tvpic)).getDrawable();
        // The header picture is checked for its bitmap width, not just presence; the nav image
        // only has to be set.
        assertEquals(24, picture.getBitmap().getWidth());
        assertNotNull(((ImageView) profile.findViewById(R.id.proimg)).getDrawable());
    }

    @Test
    public void aWrongPasswordIsToldAndNothingIsKept() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.tvusername, "1001");
        type(login, R.id.tvpassword, "wrong");
        click(login, "Login");

        awaitText(login, "Invalid User Name or Password...");
        assertFalse(login.isFinishing());
        // A missing STDNAME shows that no field of the row was written.
        assertFalse(context.getSharedPreferences("dbScholars", 0).contains("STDNAME"));
    }

    @Test
    public void anUnreachableServerIsTold() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The server is stopped after the screen opens, so only the login request fails.
        SchoolServer.stop();
        type(login, R.id.tvusername, "1001");
        type(login, R.id.tvpassword, "ali123");
        click(login, "Login");

        awaitUnreachable(login);
        assertFalse(login.isFinishing());
    }
}
