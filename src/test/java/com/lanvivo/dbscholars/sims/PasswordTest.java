/*
 * Tests both password paths. The settings item in Profile's menu opens Change_password showing the
 * stored id, and LoginActivity's Forgot Password opens Reset_password with the typed id. A success
 * is proved by logging in again with the new password, a rejected attempt by the message each
 * screen shows, and a stopped server by the connection error on every request.
 */
package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

import schoolserver.SchoolServer;

public class PasswordTest extends Jobs {
    private Change_password settings() {
        Profile profile = login("1001", "ali123");
        // Runs the options item handler for action_settings as if the menu item were tapped.
        shadowOf(profile).clickMenuItem(R.id.action_settings);
        return next(profile, Change_password.class);
    }

    @Test
    public void aChangedPasswordLogsInAfterwards() {
        Change_password change = settings();
        // The id shown is the one the login just stored.
        assertEquals("1001", text(change, R.id.tvuname));

        type(change, R.id.tvoldpassword, "ali123");
        type(change, R.id.tvnewpassword, "ali456");
        type(change, R.id.tvconfirmpassword, "ali456");
        click(change, "Change Password");
        awaitText(change, "Password Succssfully Change...");

        // The later login opens a new LoginActivity; it must accept the new password.
        assertEquals("Ali Hassan", text(login("1001", "ali456"), R.id.tvstdname));
    }

    @Test
    public void aWrongOldPasswordOrADifferingConfirmationIsTold() {
        Change_password change = settings();

        // Two rejections are checked on the same screen in turn, with all three fields retyped
        // each time.
        type(change, R.id.tvoldpassword, "wrong");
        type(change, R.id.tvnewpassword, "ali456");
        type(change, R.id.tvconfirmpassword, "ali456");
        click(change, "Change Password");
        awaitText(change, "Old Password Not Match With Database...");

        type(change, R.id.tvoldpassword, "ali123");
        type(change, R.id.tvnewpassword, "ali456");
        type(change, R.id.tvconfirmpassword, "ali789");
        click(change, "Change Password");
        awaitText(change, "New Password & Confirm Password Not Match...");
    }

    private Reset_password forgot(String user) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.tvusername, user);
        // Only the user name is typed; forgotpass stores it for the reset screen.
        click(login, "Forgot Password");
        return next(login, Reset_password.class);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSecurityCode() {
        Reset_password reset = forgot("1001");
        assertEquals("1001", text(reset, R.id.tvuname));

        // A wrong code first, then the right one on the same screen, before the reset itself.
        type(reset, R.id.tvsecuritycode, "9999");
        click(reset, "Check Security Code");
        awaitText(reset, "Security Code Not Verified...");
        type(reset, R.id.tvsecuritycode, "1234");
        click(reset, "Check Security Code");
        awaitText(reset, "Security Code Verified...");
        type(reset, R.id.tvnewpassword, "ali789");
        type(reset, R.id.tvconfirmpassword, "ali789");
        click(reset, "Reset Password");
        awaitText(reset, "Password Successfully Reset...");

        assertEquals("Ali Hassan", text(login("1001", "ali789"), R.id.tvstdname));
    }

    @Test
    public void anUnknownUserOrEmptyOrDifferingPasswordsAreTold() {
        // For an unknown id the code check reports not found. The empty and differing password
        // checks then run without a verified code.
        Reset_password reset = forgot("9999");

        type(reset, R.id.tvsecuritycode, "1234");
        click(reset, "Check Security Code");
        awaitText(reset, "Security Code Not Found.");
        click(reset, "Reset Password");
        awaitText(reset, "Please Enter New Password & Confirm Password...");
        type(reset, R.id.tvnewpassword, "abc");
        type(reset, R.id.tvconfirmpassword, "abd");
        click(reset, "Reset Password");
        awaitText(reset, "New Password & Confirm Password Not Match...");
    }

    @Test
    public void anUnreachableServerIsToldOnChangeCheckAndReset() throws Exception {
        Change_password change = settings();
        // Both screens are opened before the stop; each keeps its activity for the requests that
        // follow.
        Reset_password reset = forgot("1001");
        SchoolServer.stop();

        type(change, R.id.tvoldpassword, "ali123");
        type(change, R.id.tvnewpassword, "ali456");
        type(change, R.id.tvconfirmpassword, "ali456");
        click(change, "Change Password");
        awaitUnreachable(change);

        type(reset, R.id.tvsecuritycode, "1234");
        click(reset, "Check Security Code");
        awaitUnreachable(reset);
        // Lets five seconds of looper time pass so the check's timed message can close; if it were
        // still showing, the next awaitUnreachable would match the old text at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        type(reset, R.id.tvnewpassword, "ali789");
        type(reset, R.id.tvconfirmpassword, "ali789");
        click(reset, "Reset Password");
        awaitUnreachable(reset);
    }
}
