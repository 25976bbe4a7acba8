/*
 * Checks the general notifications, yearly calendar and daily diary screens opened by buttons on
 * Basic_Info. Each is compared with the server's data for the seed's first student after its found
 * message appears. The last test stops the server and expects the connection error on each of the
 * three.
 */
package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import schoolserver.SchoolServer;

public class NoticesTest extends Jobs {
    @Test
    public void generalNotificationsAreTheClasssNotices() {
        Notify_General notices = screen(R.id.classes, Basic_Info.class, "General Notifications", Notify_General.class);

        awaitText(notices, "General Notification (SMS) Found.");
        // Rows hold title, date and text; the later date comes first here.
        assertEquals(List.of(List.of("Winter Vacation", "2026-12-15", "The school is closed from 20 to 31 December."),
                List.of("Parent Teacher Meeting", "2026-10-10", "Parents are invited on Saturday at 10:00.")),
                rows(notices, R.id.lvhw_general));
    }

    @Test
    public void theYearlyCalendarIsTheSessionsEvents() {
        Yearly_Calendar_Notify calendar =
                screen(R.id.classes, Basic_Info.class, "Yearly Calendar", Yearly_Calendar_Notify.class);

        awaitText(calendar, "Yearly Calendar Data Found.");
        // Calendar rows are date first and come in date order.
        assertEquals(List.of(List.of("2026-08-14", "Independence Day", "The school is closed."),
                List.of("2026-12-20", "Winter Vacation", "From 20 to 31 December.")),
                rows(calendar, R.id.lvyearlycalendar));
    }

    @Test
    public void theDailyDiaryListsSubjectDateAndAssignment() {
        DailyDairy diary = screen(R.id.classes, Basic_Info.class, "Daily Diary", DailyDairy.class);

        awaitText(diary, "Daily Dairy Data Found.");
        // Diary rows hold subject, date and assignment; the later date comes first.
        assertEquals(List.of(List.of("Mathematics", "2026-12-15", "Exercise 4.2, questions 1 to 10."),
                List.of("English", "2026-12-14", "Write an essay on winter.")), rows(diary, R.id.lvdaily));
    }

    @Test
    public void anUnreachableServerIsToldOnEachNoticeScreen() throws Exception {
        Basic_Info info = drawer(login("1001", "ali123"), R.id.classes, Basic_Info.class);
        // The server is stopped after the menu opens, so only the three screens' loads fail.
        SchoolServer.stop();

        click(info, "General Notifications");
        awaitUnreachable(next(info, Notify_General.class));
        click(info, "Yearly Calendar");
        awaitUnreachable(next(info, Yearly_Calendar_Notify.class));
        click(info, "Daily Diary");
        awaitUnreachable(next(info, DailyDairy.class));
    }
}
