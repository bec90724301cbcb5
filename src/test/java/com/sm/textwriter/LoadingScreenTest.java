/*
 * Drives the launcher splash and the loading screen under Robolectric, reading the app's
 * preferences and the started-activity queue to see what each screen decided. installedBy sets the
 * installer package that the splash checks. nextScreen peeks at the earliest unconsumed started
 * intent without removing it, so it can be called repeatedly. Time moves only through
 * AppHost.idle, which lets the dot animation and the time-out be checked at exact offsets.
 */
package com.sm.textwriter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.common.module.storage.AppPref;
import com.sm.textwriter.activities.ConsentActivity;
import com.sm.textwriter.activities.DemoActivity;
import com.sm.textwriter.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** The splash and the loading screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preference store the app writes, so the tests both seed it and read its
     * decisions from it.
     */
    private final SharedPreferences prefs = AppPref.getInstance().getSharedPreferences();

    private void installedBy(String installer) {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), installer);
    }

    private String nextScreen() {
        Intent next = shadowOf(app).peekNextStartedActivity();
        // The result is null when no activity has been started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashRecordsWhetherAStoreInstalledTheAppAndOpensLoading() {
        AppHost host = new AppHost();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        installedBy("com.android.vending");
        // ConsentActivity hosts the loading screen, so that is the class the splash must start
        // before it finishes itself.
        assertTrue(host.start(launcher).isFinishing());
        assertTrue(prefs.getBoolean("IS_FROM_PLAY_STORE", false));
        assertEquals(ConsentActivity.class.getName(), nextScreen());

        // With a non-store installer the flag turns false. Reading it with a default of true
        // proves the value was written, not just missing.
        installedBy("com.example.sideload");
        host.start(launcher);
        assertFalse(prefs.getBoolean("IS_FROM_PLAY_STORE", true));
    }

    @Test
    public void loadingShowsGrowingDotsAndOpensHomeAfterThreeSecondsWithoutAds() {
        installedBy("com.android.vending"); // from a store with ads the time-out would be 15 s
        AppHost host = new AppHost();
        // commit writes synchronously, so the ad-free flag is in place before the activity starts.
        prefs.edit().putBoolean("REMOVE_ADS_KEY", true).commit();
        TextView name = host.start(new Intent(app, ConsentActivity.class)).findViewById(R.id.tvName);
        StringBuilder seen = new StringBuilder();
        // Five reads 200 ms apart: each tick adds one dot, and after three dots the text wraps
        // back to none, which gives the expected sequence.
        for (int i = 0; i < 5; i++) {
            AppHost.idle(Duration.ofMillis(200));
            seen.append(name.getText()).append('|');
        }
        assertEquals("Loading|Loading.|Loading..|Loading...|Loading|", seen.toString());
        AppHost.idle(Duration.ofMillis(1700)); // 2.8 s after the start
        assertNull(nextScreen());
        // The next 300 ms crosses the three-second time-out, and only then is Home started.
        AppHost.idle(Duration.ofMillis(300));
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals(MainActivity.class, host.follow().getClass());
    }

    @Test
    public void offlineWithStatusChangedOpensDemoAndPendingPurchaseShowsItsDialog() {
        AppHost host = new AppHost();
        // A null active network makes the device look offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With isStatusChanged set and no network, the loader goes to the demo screen. The pending
        // flag together with a PENDING purchase state is expected to show the pending dialog.
        prefs.edit().putBoolean("isStatusChanged", true).putBoolean("IS_PURCHASE_PENDING", true).commit();
        BillingClient.setNextPurchaseStateForTest(Purchase.PurchaseState.PENDING);
        try {
            host.start(new Intent(app, ConsentActivity.class));
            Dialog pending = ShadowDialog.getLatestDialog();
            ArrayList<View> title = new ArrayList<>();
            pending.getWindow().getDecorView().findViewsWithText(title, "Purchase pending", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(pending.isShowing() && !title.isEmpty());
            assertEquals(DemoActivity.class, host.follow().getClass());
        } finally {
            // The purchase state is set through a static hook, so it is reset in finally, even
            // after a failed assertion, and the next test does not start with a pending purchase.
            BillingClient.setNextPurchaseStateForTest(Purchase.PurchaseState.UNSPECIFIED_STATE);
        }
    }
}
