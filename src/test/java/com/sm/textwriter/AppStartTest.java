/*
 * Runs the whole start from the launcher through AppHost and checks that it settles on
 * MainActivity showing both home buttons.
 */
package com.sm.textwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sm.textwriter.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start from the launcher: splash, loading screen, home. The README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherReachesHome() {
        Activity home = new AppHost().launch();
        String screen = AppHost.describe(home);
        System.out.println(screen);
        assertEquals(MainActivity.class, home.getClass());
        // The screen description is the failure message, so a missing button shows everything that
        // was on screen.
        assertTrue(screen, screen.contains("[button] New file") && screen.contains("[button] Exported files"));
    }
}
