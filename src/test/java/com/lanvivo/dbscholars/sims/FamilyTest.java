/*
 * Checks the Family screen under Basic_Info. A sibling's row lists the sibling's details and a
 * Login button. That button closes Family and opens LoginActivity with the sibling's id and
 * password already filled from preferences, so one more tap signs in as the sibling. The last test
 * expects the connection error once the server is stopped.
 */
package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import schoolserver.SchoolServer;

public class FamilyTest extends Jobs {
    @Test
    public void aSiblingsRowLogsInAsThatSibling() {
        Family family = screen(R.id.classes, Basic_Info.class, "Family", Family.class);
        awaitText(family, "Family Members Found.");
        List<List<String>> rows = rows(family, R.id.lvfamily);
        assertEquals(List.of("Model Town Campus", "1002", "Sara Hassan", "Hassan Mahmood", "Middle", "Class 6", "A",
                "9", "Login"), rows.get(1));

        rowViews(family, R.id.lvfamily).get(1).findViewById(R.id.reloginButton).performClick();
        // Family finishing shows it leaves the back stack before the login screen appears.
        assertTrue(family.isFinishing());
        LoginActivity login = next(family, LoginActivity.class);
        // The prefilled values prove the sibling's id and password were stored before the login
        // screen opened.
        assertEquals("1002", text(login, R.id.tvusername));
        assertEquals("sara123", text(login, R.id.tvpassword));
        click(login, "Login");
        // As in Jobs.login, the login screen finishing marks success.
        await("login", login::isFinishing);
        assertEquals("Sara Hassan", text(next(login, Profile.class), R.id.tvstdname));
    }

    @Test
    public void anUnreachableServerIsTold() throws Exception {
        Basic_Info info = drawer(login("1001", "ali123"), R.id.classes, Basic_Info.class);
        SchoolServer.stop();

        click(info, "Family");
        awaitUnreachable(next(info, Family.class));
    }
}
