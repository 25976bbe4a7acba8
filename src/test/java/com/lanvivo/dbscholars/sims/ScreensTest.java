package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void everyScreenOpensWithItsLayout() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("dbScholars", 0).edit().putString("ip", "127.0.0.1:1").putString("PIC", "").commit();
        Class<?>[] screens = {LoginActivity.class, Profile.class, Change_password.class, Reset_password.class,
                Basic_Info.class, Classes.class, Family.class, Notify_General.class, Yearly_Calendar_Notify.class,
                DailyDairy.class, ExamAttendance_Info.class, Tests.class, DateSheet.class, MidExam.class,
                FinalExam.class, ManualAtt.class, manual_month_Notify.class, BioMatric_att.class,
                Audio_video_Info.class, Feedback.class, ClassFee.class, ClassFeeledger.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(context, screen).putExtra("SS_ID", 1).putExtra("ENROLL_ID", 12)
                    .putExtra("GROUP_ID", 2).putExtra("CLASS_ID", 2);
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            assertNotNull(screen.getSimpleName(), activity.findViewById(android.R.id.content));
        }
    }
}
