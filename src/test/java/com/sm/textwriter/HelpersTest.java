/*
 * Checks the helpers the screens use, one test each, against Robolectric's shadows: a home-key
 * broadcast monitor, a data file in the app's data folder, installer and clock checks, permission
 * helpers, share and notification intents, dropdown row clicks, time ids and ResourceCompat. Most
 * tests call a helper and then inspect what the framework recorded (started activities, posted
 * notifications, permission state) rather than the helper's own fields. closeDialogs sends the
 * system-dialogs broadcast and runs the main looper, and chosen unwraps the intent inside a
 * chooser.
 */
package com.sm.textwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.adapter.DropdownAdapter;
import app.homekey.HomeKeyMonitor;
import app.util.AppUtilsKt;
import app.util.FileUtilsKt;
import app.util.PermissionUtilsKt;
import com.sm.textwriter.activities.MyActivity;
import com.sm.textwriter.application.BaseApplication;
import compat.resources.ResourceCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helpers the screens rest on: home key, ad data file, helpers, the editor menu's rows, ResourceCompat. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeKeyMonitorPassesHomeAndRecentAppsUntilUnregistered() {
        // Slot 0 counts Home and slot 1 counts recent apps. An array lets the anonymous listener
        // change them.
        int[] calls = new int[2];
        HomeKeyMonitor monitor = new HomeKeyMonitor(app);
        monitor.setListener(new HomeKeyMonitor.HomeKeyListener() {
            @Override public void onHomeKeyPressed() { calls[0]++; }
            @Override public void onRecentAppsPressed() { calls[1]++; }
        });
        monitor.register();
        // Of four broadcasts only the "homekey" and "recentapps" reasons count; "assist" and a
        // broadcast with no reason are ignored, giving [1, 1].
        for (String reason : new String[] {"homekey", "recentapps", "assist", null}) closeDialogs(reason);
        assertEquals("[1, 1]", Arrays.toString(calls));
        monitor.unregister();
        // After unregister the broadcast reaches no listener, so the counts stay at [1, 1].
        closeDialogs("homekey");
        assertEquals("[1, 1]", Arrays.toString(calls));
    }

    @Test
    public void adDataFileIsReplacedReadAndDeleted() {
        File file = new File(app.getApplicationInfo().dataDir, "adDataFile");
        // With no file yet, reading gives an empty string rather than failing.
        assertEquals("", FileUtilsKt.readDataFile(app));
        FileUtilsKt.writeDataFile(app, "{\"ads\":[1,2,3]}");
        // The second write replaces the first rather than appending, so only "{}" is read back.
        FileUtilsKt.writeDataFile(app, "{}");
        assertEquals("{}", FileUtilsKt.readDataFile(app));
        FileUtilsKt.deleteDataFile(app);
        assertFalse(file.exists());
        assertEquals("", FileUtilsKt.readDataFile(app));
    }

    @Test
    public void installedFromKnownStoreByPrefix() {
        // With no installer set, the check is false.
        assertFalse(AppUtilsKt.isInstalledFromKnownStore(app));
        String[][] cases = {{"com.android.vending", "true"}, {"vivo.xyz", "true"}, {"com.other", "false"}};
        for (String[] c : cases) {
            // Each case sets the installer name, and c[0] is the assert message, so a failure
            // names its case. The second case passes on its prefix alone, while an unlisted name
            // fails.
            app.getPackageManager().setInstallerPackageName(app.getPackageName(), c[0]);
            assertEquals(c[0], Boolean.parseBoolean(c[1]), AppUtilsKt.isInstalledFromKnownStore(app));
        }
    }

    @Test
    public void minutesUntilWindowFollowsTheClock() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Local times 07:30 (to 9:00), 15:00 (to 21:00) and 22:00 (past both: negative).
            int[][] cases = {{7 * 60 + 30, 9 * 60}, {15 * 60, 21 * 60}, {22 * 60, 21 * 60}};
            for (int[] c : cases) {
                Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // The offset in minutes that makes local time equal c[0], wrapped into -720..719.
                // For 07:30 (450) at 10:00 UTC (600): 450 - 600 + 720 = 570, mod 1440 stays 570,
                // minus 720 gives -150, so GMT-02:30.
                int offset = Math.floorMod(c[0] - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)) + 720, 1440) - 720;
                // Formats a zone id such as "GMT-02:30". setDefault changes the zone for the whole
                // JVM, hence the restore in finally.
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
                Calendar now = Calendar.getInstance();
                // The expected value includes seconds as a fraction of a minute. The 1.0 tolerance
                // covers a minute boundary passing between this reading and the helper's own; at
                // 22:00 the result is about -60.
                double expected = c[1] - (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60.0);
                assertEquals(expected, AppUtilsKt.getMinutesUntilWindow(), 1.0);
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void permissionChecks() {
        // The rationale check needs a real activity; permission state itself is set on the
        // application's shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String camera = Manifest.permission.CAMERA, audio = Manifest.permission.RECORD_AUDIO;
        shadowOf(app).grantPermissions(camera);
        shadowOf(app).denyPermissions(audio);
        // An empty array passes hasPermissions and yields no rationale.
        assertTrue(PermissionUtilsKt.hasPermissions(app, new String[0]));
        assertFalse(PermissionUtilsKt.shouldShowPermissionRationale(activity, new String[0]));
        assertTrue(PermissionUtilsKt.hasPermissions(app, new String[] {camera}));
        // One denied permission makes the whole set fail.
        assertFalse(PermissionUtilsKt.hasPermissions(app, new String[] {camera, audio}));
        // A denied permission still gives no rationale until the package manager's flag is set for
        // it.
        assertFalse(PermissionUtilsKt.shouldShowPermissionRationale(activity, new String[] {camera, audio}));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(audio, true);
        // The rationale is true when any listed permission has the flag, so camera alone stays
        // false.
        assertTrue(PermissionUtilsKt.shouldShowPermissionRationale(activity, new String[] {camera, audio}));
        assertFalse(PermissionUtilsKt.shouldShowPermissionRationale(activity, new String[] {camera}));
    }

    @Test
    public void shareIntentsCarryFilesTextAndStoreLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String link = "https://play.google.com/store/apps/details?id=com.sm.textwriter";
        Uri a = Uri.parse("content://com.sm.textwriter.provider/media/a.java");
        Uri b = Uri.parse("content://com.sm.textwriter.provider/media/b.txt");

        AppUtilsKt.shareMedia(activity, null, new ArrayList<>(Arrays.asList(a, b)), "Files");
        Intent send = chosen(activity);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Arrays.asList(a, b), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertEquals("Files " + link, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("*/*", send.getType());

        // A list holding one uri gives a plain SEND.
        AppUtilsKt.shareMedia(activity, null, new ArrayList<>(Arrays.asList(a)), "One");
        send = chosen(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(a, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A single uri passed directly is sent as the stream, and write permission is granted as
        // well.
        AppUtilsKt.shareMedia(activity, b, null, "Uri");
        send = chosen(activity);
        assertEquals(b, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        AppUtilsKt.shareText(activity, "Try it");
        send = chosen(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The message and link are joined by a blank line.
        assertEquals("Try it\n\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notificationOpensSplashInFreshTask() throws Exception {
        AppUtilsKt.showNotification(app, "daily", 7, "Title", "Message", AppUtilsKt.createLaunchIntent(app));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("daily"));
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("daily", notification.getChannelId());
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Message", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent held inside the notification's PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MyActivity.class.getName(), open.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking checks that both flags are set while ignoring any others.
        assertEquals(flags, open.getFlags() & flags);
        assertTrue(open.getBooleanExtra("launchedFromNotif", false));

        // Another notification's tap still works after this one's was used.
        AppUtilsKt.showNotification(app, "daily", 8, "Title", "Message", AppUtilsKt.createLaunchIntent(app));
        notification.contentIntent.send();
        // Firing notification 7's intent must leave notification 8's intent uncanceled.
        assertFalse(shadowOf(shadowOf(manager).getNotification(8).contentIntent).isCanceled());
    }

    @Test
    public void eachDropdownReportsItsOwnRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> first = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        // The callback receives the position of the tapped row.
        DropdownAdapter menu = new DropdownAdapter(activity, Arrays.asList("Search", "Language"), false, first::add);
        View row = menu.getView(1, null, new FrameLayout(activity));
        // A second adapter's row is built but never clicked; its callback must stay silent, so
        // each adapter reports only its own rows.
        new DropdownAdapter(activity, Arrays.asList("Theme"), true, second::add).getView(0, null, new FrameLayout(activity));
        // Clicking the row built for position 1 reports 1 to the first adapter only.
        row.findViewById(R.id.llDropItem).performClick();
        assertEquals(Arrays.asList(1), first);
        assertTrue(second.isEmpty());
    }

    @Test
    public void timeIdIsEpochSeconds() {
        long before = System.currentTimeMillis() / 1000;
        int id = ((BaseApplication) app).generateTimeId();
        // The id must fall between two second readings taken around the call.
        assertTrue(id >= before && id <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void resourceCompatLoadsAppResources() {
        assertNotNull(ResourceCompat.getDrawable(app, R.drawable.ic_notification_icon));
        assertEquals(app.getColor(R.color.colorPrimary),
                ResourceCompat.getColorStateList(app, R.color.colorPrimary).getDefaultColor());
    }

    private void closeDialogs(String reason) {
        Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // A null reason leaves the extra out, which covers the case with no reason.
        if (reason != null) intent.putExtra("reason", reason);
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so idling runs the receiver before the
        // counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent wrapped by the chooser that the helper started. */
    private static Intent chosen(Activity activity) {
        // Taking the next started activity removes it, so each call sees the latest share.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
