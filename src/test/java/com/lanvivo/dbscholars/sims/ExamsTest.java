/*
 * Covers the exam and attendance screens reached through the ExamAttendance_Info drawer screen,
 * each one opened by its button label through exam(). It also covers placeholder messages shown on
 * the menu screens themselves. Each test waits for the screen's found message, then compares list
 * rows or single text views with the server's data. Further tests log in as a student with no
 * records, and stop the server after the menu is open to check every screen's connection error.
 */
package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

import schoolserver.SchoolServer;

public class ExamsTest extends Jobs {
    /**
     * Goes through screen(), so every call logs in as the seed's first student again.
     */
    private static <T extends Activity> T exam(String button, Class<T> screen) {
        return screen(R.id.exam_attendance, ExamAttendance_Info.class, button, screen);
    }

    @Test
    public void classTestsShowMarksPercentageAndStatus() {
        Tests tests = exam("Class Tests", Tests.class);

        awaitText(tests, "Tests Result Found.");
        List<List<String>> rows = rows(tests, R.id.lvtestes);
        // The percentage is obtained over total to two decimals: 21/25 gives 84.00 and 8/25 gives
        // 32.00. With 10 in the fourth column, the first row passes and the third fails.
        assertEquals(List.of("Class Test 1", "English", "25", "10", "21", "84.00", "2026-05-10", "Pass"), rows.get(0));
        // The third row is checked; the second is not.
        assertEquals(List.of("Class Test 2", "Science", "25", "10", "8", "32.00", "2026-06-15", "Fail"), rows.get(2));
    }

    @Test
    public void theDateSheetListsPapersWithDateAndTimes() {
        DateSheet dates = exam("Date Sheet", DateSheet.class);

        awaitText(dates, "Datesheet Record Found.");
        List<List<String>> rows = rows(dates, R.id.lvdatesheet);
        assertEquals(3, rows.size());
        // The last of three papers: subject, date, start time and end time.
        assertEquals(List.of("Science", "2026-12-05", "09:00", "11:00"), rows.get(2));
    }

    @Test
    public void theMidExamShowsMarksClassPositionAndResult() {
        MidExam mid = exam("Mid Exam", MidExam.class);

        awaitText(mid, "Mid Exam Result Found.");
        // 78 of 100 gives 78.00.
        assertEquals(List.of("English", "100", "40", "78", "78.00", "2026-09-21", "Pass"),
                rows(mid, R.id.lvmidexam).get(0));
        // Class name, position and result are separate text views outside the list.
        assertEquals("Class 6 A", text(mid, R.id.midclassname));
        assertEquals("1", text(mid, R.id.midclassposition));
        assertEquals("Pass", text(mid, R.id.midresultstatus));
    }

    @Test
    public void theFinalExamShowsAFailedSubjectAndTheResult() {
        FinalExam exam = exam("Final Exam", FinalExam.class);

        awaitText(exam, "Final Exam Result Found.");
        // The second subject scores 35, below the 40 in its third column, and the overall result
        // reads Fail with position 2.
        assertEquals(List.of("Mathematics", "100", "40", "35", "35.00", "2026-12-03", "Fail"),
                rows(exam, R.id.lvfeidexam).get(1));
        assertEquals("Class 6 A", text(exam, R.id.classname));
        assertEquals("2", text(exam, R.id.classposition));
        assertEquals("Fail", text(exam, R.id.resultstatus));
    }

    @Test
    public void theAttendanceSummaryCountsEachMonthsMarks() {
        ManualAtt summary = exam("Attendance Summary", ManualAtt.class);

        awaitText(summary, "Manual Attendance Record Found.");
        // In each month the last column is the sum of the five counts: 3+1+2+0+0 = 6 and 3+0+0+2+1
        // = 6.
        assertEquals(List.of(List.of("November 2026", "3", "1", "2", "0", "0", "6"),
                List.of("December 2026", "3", "0", "0", "2", "1", "6")), rows(summary, R.id.lvmanualattendance));
    }

    @Test
    public void monthlyAttendanceListsMorningAndEveningMarks() {
        manual_month_Notify month = exam("Monthly Attendance", manual_month_Notify.class);

        awaitText(month, "Manual Attendance Data Found.");
        List<List<String>> rows = rows(month, R.id.lvmanual_month);
        // Six dated rows. Each row holds a date followed by two marks.
        assertEquals(6, rows.size());
        assertEquals(List.of("2026-11-03", "P", "A"), rows.get(1));
    }

    @Test
    public void biometricAttendanceIsUnderConstruction() {
        // These messages appear on the menu screen itself with no new activity, so awaitText
        // watches info.
        ExamAttendance_Info info = drawer(login("1001", "ali123"), R.id.exam_attendance, ExamAttendance_Info.class);

        click(info, "Biometric Summary");
        awaitText(info, "Bio Matric Summary Attendance Under Construction.");
        click(info, "Biometric Monthly");
        awaitText(info, "Bio Matric Monthly Attendance Under Construction.");
    }

    @Test
    public void audioAndVideoMessagesAreUnderConstruction() {
        Audio_video_Info info = drawer(login("1001", "ali123"), R.id.audio_video_noti, Audio_video_Info.class);

        click(info, "Audio Messages");
        awaitText(info, "Audio Message Under Construction.");
        click(info, "Video Messages");
        awaitText(info, "Video Message Under Construction.");
    }

    @Test
    public void aStudentWithNoRecordsIsToldNotFound() {
        // Student 1003 can log in but has no tests, so the screen shows the not-found message
        // instead of a list.
        ExamAttendance_Info info = drawer(login("1003", "omar123"), R.id.exam_attendance, ExamAttendance_Info.class);
        click(info, "Class Tests");
        Tests tests = next(info, Tests.class);

        awaitText(tests, "Tests Result Not Found.");
    }

    @Test
    public void anUnreachableServerIsToldOnEachExamAndAttendanceScreen() throws Exception {
        ExamAttendance_Info info = drawer(login("1001", "ali123"), R.id.exam_attendance, ExamAttendance_Info.class);
        // The server is stopped before any click, so each screen's first load fails. next() still
        // finds each started screen because the start is recorded either way.
        SchoolServer.stop();

        click(info, "Class Tests");
        awaitUnreachable(next(info, Tests.class));
        click(info, "Date Sheet");
        awaitUnreachable(next(info, DateSheet.class));
        click(info, "Mid Exam");
        awaitUnreachable(next(info, MidExam.class));
        click(info, "Final Exam");
        awaitUnreachable(next(info, FinalExam.class));
        click(info, "Attendance Summary");
        awaitUnreachable(next(info, ManualAtt.class));
        click(info, "Monthly Attendance");
        awaitUnreachable(next(info, manual_month_Notify.class));
    }
}
