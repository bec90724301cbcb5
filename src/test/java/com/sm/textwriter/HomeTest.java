/*
 * Drives the home screen: where its entries lead, the permission it asks for, the daily
 * notification work, the buy icon's dialogs, and the update check against a local HTTP server.
 * clickAndTake clicks a view, runs the looper briefly and takes the class of the next started
 * activity; showing collects the dialogs still on screen that contain some text. The update test
 * points the app at the server through a system property and changes the served page before each
 * launch.
 */
package com.sm.textwriter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.common.module.storage.AppPref;
import com.module.activities.ExitActivity;
import com.sm.textwriter.activities.EditorActivity;
import com.sm.textwriter.activities.ExportedFilesActivity;
import com.sm.textwriter.activities.MainActivity;
import com.sm.textwriter.activities.SettingActivity;
import com.sm.textwriter.notification.workmanager.NotificationWorkStart;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String clickAndTake(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs the looper for 100 ms so that click handling which is posted or delayed can start
        // the activity.
        AppHost.idle(Duration.ofMillis(100));
        // Getting the intent removes it, so each call sees only its own click's target.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** The dialogs showing the text. */
    private static List<Dialog> showing(String text) {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches text containing the given string, ignoring case.
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // getShownDialogs keeps dialogs that were dismissed, so isShowing filters them out.
            if (dialog.isShowing() && !found.isEmpty()) dialogs.add(dialog);
        }
        return dialogs;
    }

    @Test
    public void homeOpensItsScreensAsksNotificationsAndSchedulesTheDailyNotification() throws Exception {
        AppHost host = new AppHost();
        Activity home = host.launch();
        assertEquals(EditorActivity.class.getName(), clickAndTake(home, R.id.llNewFile));
        assertEquals(ExportedFilesActivity.class.getName(), clickAndTake(home, R.id.llExportedFiles));
        assertEquals(SettingActivity.class.getName(), clickAndTake(home, R.id.ivEnd));
        // SDK 35: the notification permission is asked, none for storage.
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertEquals(ExitActivity.class, host.back().getClass());
        // The daily notification is scheduled.
        // After 21:00 the delay is negative and the work runs at once, so any state counts.
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorkStart.class.getName()).get().isEmpty());
    }

    @Test
    public void buyIconFollowsStoreAndNetworkAndPendingPurchaseShowsItsDialog() {
        AppHost host = new AppHost();
        // Must be set before launch, because home shows the pending dialog while starting.
        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true);
        Activity home = host.launch();
        // With no known store as installer, the buy icon is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ivInApp).getVisibility());
        assertFalse(showing("Purchase pending").isEmpty());
        for (Dialog pending : showing("Purchase pending")) pending.findViewById(R.id.tvBuy).performClick();
        // Cleared so the next launch shows no pending dialog.
        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false);

        // A known store as installer makes the buy icon usable on the next launch.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        home = host.launch();
        home.findViewById(R.id.ivInApp).performClick();
        // Cancelled so the offline check below counts only new dialogs.
        showing("Go ad-free").get(0).cancel();
        // A null active network makes the app offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.findViewById(R.id.ivInApp).performClick();
        assertEquals(1, showing("No internet connection").size());
        assertTrue(showing("Go ad-free").isEmpty());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersionAndOpensTheStore() throws Exception {
        AtomicReference<String> page = new AtomicReference<>();
        AtomicInteger served = new AtomicInteger();
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = page.get().getBytes(StandardCharsets.UTF_8);
            // Asks for no caching, so each launch fetches the current page.
            exchange.getResponseHeaders().add("Cache-Control", "no-store");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted after the response is sent, so the wait loop knows that the i-th launch's
            // request was served.
            served.incrementAndGet();
        });
        server.start();
        // Points the update check at the local server; it is cleared in finally.
        System.setProperty("textwriter.update.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app");
        try {
            AppHost host = new AppHost();
            // The app is 1.0: a newer version, the same version, a page without one.
            String[] versions = {"9.0", "1.0", null};
            for (int i = 0; i < versions.length; i++) {
                page.set(versions[i] == null ? "<html><p>Not found</p></html>"
                        : "<div>Current Version</div><span>" + versions[i] + "</span><div>Updated</div><span>March 5, 2024</span>");
                Activity home = host.start(new Intent(app, MainActivity.class));
                // At most 100 rounds of about 70 ms each. It keeps waiting while this launch's
                // request is unserved or fewer than 20 rounds have passed, and stops early once a
                // dialog shows; the 20-round floor gives cases that show no dialog time to parse
                // the page.
                for (int wait = 0; wait < 100 && (served.get() <= i || wait < 20) && showing("New version").isEmpty(); wait++) {
                    AppHost.idle(Duration.ofMillis(50));
                    Thread.sleep(20);
                }
                // Only 9.0 is newer than 1.0, so only the first round shows a dialog; the version
                // is the assert message.
                assertEquals(versions[i], i == 0, !showing("New version").isEmpty());
                // Rounds with no dialog have nothing left to check.
                if (i > 0) continue;
                Dialog update = showing("New version").get(0);
                assertEquals("New version: 9.0", ((TextView) update.findViewById(R.id.tvAppVersion)).getText().toString());
                update.findViewById(R.id.tvUpdateNow).performClick();
                Intent store = shadowOf(app).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW + " market://details?id=com.sm.textwriter", store.getAction() + " " + store.getDataString());
                // Update Now opens the store page and finishes home.
                assertTrue(home.isFinishing());
                // Dismissed so that showing finds no stale dialog in later rounds.
                update.dismiss();
            }
        } finally {
            // A delay of 0 stops the server at once.
            server.stop(0);
            System.clearProperty("textwriter.update.url");
        }
    }
}
