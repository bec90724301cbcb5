/*
 * Checks the lock flag on BaseActivity's companion as Home is left and returned to, and the
 * loading-ad dialog shown on return. MainActivity's lifecycle is driven by hand through an
 * ActivityController, with a second of idle after each step so posted work runs. Both flags are
 * process-wide, which is why the finally block clears them.
 */
package com.sm.textwriter;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.util.AppConfig;
import app.util.AppUtilsKt;

import com.sm.textwriter.activities.BaseActivity;
import com.sm.textwriter.activities.MainActivity;
import com.sm.textwriter.activities.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** Leaving the app locks it; coming back unlocks it and tries the startup ad. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void leavingLocksUnlessFromNotificationAndReturningTriesTheStartupAd() {
        new AppHost();
        try {
            ActivityController<MainActivity> home =
                    Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
            AppHost.idle(Duration.ofSeconds(1));
            // Stopping Home counts as leaving the app, and the lock is checked only after a second
            // of idle.
            home.pause().stop();
            AppHost.idle(Duration.ofSeconds(1));
            assertTrue(BaseActivity.Companion.isLocked());

            // On restart and resume the flag clears at once, and the dialog carrying the "Loading
            // ad" text appears. One more second of idle dismisses it.
            home.restart().resume();
            assertFalse(BaseActivity.Companion.isLocked());
            Dialog loader = ShadowDialog.getLatestDialog();
            ArrayList<View> text = new ArrayList<>();
            loader.getWindow().getDecorView().findViewsWithText(text, "Loading ad", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(loader.isShowing() && !text.isEmpty());
            AppHost.idle(Duration.ofSeconds(1));
            assertFalse(loader.isShowing());

            // Opened from the notification, the app doesn't lock when it leaves.
            Robolectric.buildActivity(MyActivity.class, AppUtilsKt.createLaunchIntent(app)).setup().pause().stop().destroy();
            home.pause().stop();
            AppHost.idle(Duration.ofSeconds(1));
            assertFalse(BaseActivity.Companion.isLocked());
        } finally {
            // Clearing both flags keeps later tests from starting locked or notification-launched.
            AppConfig.INSTANCE.setNotifLaunched(false);
            BaseActivity.Companion.setLocked(false);
        }
    }
}
