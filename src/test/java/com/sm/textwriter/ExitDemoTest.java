/*
 * Drives the home screen through its exit screen and, when a stored status flag is set, through
 * the demo screen, checking which activities finish and which intents are started. The Robolectric
 * shadow registered in @Config records every finishAffinity call in a static flag. That lets a
 * test tell closing the whole task apart from finishing one activity.
 */
package com.sm.textwriter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.common.module.storage.AppPref;
import com.module.activities.ExitActivity;
import com.sm.textwriter.activities.DemoActivity;
import com.sm.textwriter.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** The exit screen, and the Demo screen that Home moves to when the status changed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExitDemoTest.TaskShadow.class)
public class ExitDemoTest {
    /**
     * Used to read the activities the demo screen starts, through the application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Notes that an activity asked Android to close its task (Robolectric only finishes the activity). */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        /**
         * Static, so a test reads it without a shadow instance; the first test checks it is still
         * false after No and true only after Yes.
         */
        static boolean taskClosed;

        @Implementation
        protected void finishAffinity() {
            // Set before delegating, so the call is recorded even though the superclass only
            // finishes the activity.
            taskClosed = true;
            super.finishAffinity();
        }
    }

    @Test
    public void exitYesClosesTheTaskNoAndBackReturnHome() {
        AppHost host = new AppHost();
        Activity home = host.launch();
        // Back on home gives the exit screen, and Back on the exit screen returns the same home
        // instance, so the exit screen sits on top of home rather than replacing it.
        assertEquals(ExitActivity.class, host.back().getClass());
        assertEquals(home, host.back());

        Activity exit = host.back();
        // No must finish only the exit screen: home stays alive and no task close is asked for.
        exit.findViewById(R.id.btnNo).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(home, host.back());
        assertFalse(home.isFinishing() || TaskShadow.taskClosed);

        exit = host.back();
        // Yes both finishes the exit screen and asks to close the whole task through
        // finishAffinity, which TaskShadow records.
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing() && TaskShadow.taskClosed);
    }

    @Test
    public void statusChangedHomeMovesToDemoWhoseNavigateOpensTheStoreAndSkipReturnsHome() {
        // Set before launch, because home reads the flag while starting and hands over to the demo
        // screen at once.
        AppPref.getInstance().setValue("isStatusChanged", true);
        AppHost host = new AppHost();
        Activity demo = host.launch();
        assertEquals(DemoActivity.class, demo.getClass());

        demo.findViewById(R.id.tvNavigate).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        // Action and data are compared as one string, so a failure shows both.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.sm.textwriter", store.getAction() + " " + store.getDataString());

        demo.findViewById(R.id.tvSkip).performClick();
        // Peek rather than get leaves the intent queued, so host.follow below can still open
        // MainActivity from it.
        assertTrue(shadowOf(app).peekNextStartedActivity().getBooleanExtra("comeFromDemo", false));
        assertTrue(demo.isFinishing());
        assertEquals(MainActivity.class, host.follow().getClass());
    }
}
