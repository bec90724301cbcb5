/*
 * Runs the notification worker once through WorkManager, then checks what it posted: the channel,
 * the title and the intent behind a tap. A loop polls the work state, idling the main looper and
 * sleeping briefly so the worker's own thread can finish. If the work is still unfinished after
 * 100 rounds, the SUCCEEDED assertion reports it.
 */
package com.sm.textwriter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.util.AppConfig;

import com.sm.textwriter.activities.MyActivity;
import com.sm.textwriter.notification.workmanager.NotificationWorkStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

/** The scheduled notification and where tapping it leads. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scheduledNotificationOpensTheSplashInAFreshTask() throws Exception {
        new AppHost();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorkStart.class).build();
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(request);
        // There are at most 100 rounds, each with 50 ms of idle and a real 20 ms sleep, so the
        // real sleeps add up to 2 s at most.
        for (int i = 0; i < 100 && !workManager.getWorkInfoById(request.getId()).get().getState().isFinished(); i++) {
            AppHost.idle(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.getId()).get().getState());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(NotificationWorkStart.CHANNEL_ID));
        ShadowNotificationManager notifications = shadowOf(manager);
        // get(0) expects the worker's notification to be the first one posted, and it throws if
        // none was posted.
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals(NotificationWorkStart.CHANNEL_ID, posted.getChannelId());
        assertEquals(app.getString(R.string.scheduled_notification_title), posted.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is the one wrapped inside the content PendingIntent, read back through
        // Robolectric's shadow.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MyActivity.class.getName(), tap.getComponent().getClassName());
        // Masking with both flags checks that both are set while ignoring any other flags the
        // intent carries.
        int freshTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(freshTask, tap.getFlags() & freshTask);
        // The default of false means a true result proves the extra was actually put.
        assertTrue(tap.getBooleanExtra(AppConfig.INSTANCE.getLaunchedFromNotifKey(), false));
    }
}
