package com.lanvivo.dbscholars.sims;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The job tests open every other screen; nothing in the app starts this one. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void biometricAttendanceOpensWithItsLayout() {
        BioMatric_att screen = Robolectric.buildActivity(BioMatric_att.class).setup().get();
        assertNotNull(screen.findViewById(R.id.lvmanualattendance));
    }
}
