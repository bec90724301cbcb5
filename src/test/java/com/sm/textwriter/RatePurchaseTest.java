/*
 * Drives Home's toolbar icons to open the rate dialog and the purchase dialog, then checks the
 * started store intent, dialog visibility and the ad-related preferences. open clicks an icon,
 * idles 100 ms and returns the newest dialog. assertStoreListingOpened consumes the next started
 * activity and compares its action and data as one string. Purchase outcomes come from a static
 * BillingClient hook, which the purchase test resets in finally.
 */
package com.sm.textwriter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.common.module.storage.AppPref;
import com.hsalf.smilerating.SmileRating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** The rate dialog and the ad-free purchase, from Home's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class RatePurchaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Dialog open(Activity home, int icon) {
        home.findViewById(icon).performClick();
        // The idle runs before the latest dialog is read, so work posted by the click has already
        // run.
        AppHost.idle(Duration.ofMillis(100));
        return ShadowDialog.getLatestDialog();
    }

    private void assertStoreListingOpened() {
        Intent store = shadowOf(app).getNextStartedActivity();
        // Joining action and data into one string makes a single failure message show both values.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.sm.textwriter", store.getAction() + " " + store.getDataString());
    }

    @Test
    public void rateDialogStepsToTheLastFaceThenRateOpensTheStore() {
        Activity home = new AppHost().launch();
        Dialog rate = open(home, R.id.ivRateHome);
        SmileRating faces = rate.findViewById(R.id.ratingView);
        // The Rate row stays hidden until the faces animation reaches its end.
        assertEquals(View.GONE, rate.findViewById(R.id.llRateApp).getVisibility());
        AppHost.idle(Duration.ofSeconds(2));
        // After two seconds the selection has stepped to index 4, the last face, and the Rate row
        // has appeared.
        assertEquals(4, faces.getSelectedSmile());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.llRateApp).getVisibility());
        rate.findViewById(R.id.tvRateApp).performClick();
        assertStoreListingOpened();
        assertFalse(rate.isShowing());

        rate = open(home, R.id.ivRateHome);
        faces = rate.findViewById(R.id.ratingView);
        long now = SystemClock.uptimeMillis();
        // A down and an up at (1, 1) with no time between them form a tap on the rating view. That
        // tap must also open the store listing and close the dialog.
        faces.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        faces.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertStoreListingOpened();
        assertFalse(rate.isShowing());

        // Later and the close icon both dismiss the dialog without starting anything. Idling 2 s,
        // as long as the animation took above, shows that no store intent arrives late either.
        for (int button : new int[] {R.id.tvLater, R.id.ivCancel}) {
            rate = open(home, R.id.ivRateHome);
            rate.findViewById(button).performClick();
            AppHost.idle(Duration.ofSeconds(2));
            assertFalse(rate.isShowing());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void buyRemovesAdsOnlyWhenPaidAndPendingShowsItsDialog() {
        // A store installer makes the splash record a store install, which the ad-free purchase
        // flow relies on.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        AppHost host = new AppHost();
        Activity home = host.launch();
        SharedPreferences prefs = AppPref.getInstance().getSharedPreferences();
        try {
            // Before any state is set on the hook, buying neither sets REMOVE_ADS_KEY nor hides
            // the purchase icon.
            open(home, R.id.ivInApp).findViewById(R.id.tvBuy).performClick();
            AppHost.idle(Duration.ofMillis(500));
            assertFalse(prefs.getBoolean("REMOVE_ADS_KEY", false));
            assertEquals(View.VISIBLE, home.findViewById(R.id.ivInApp).getVisibility());

            // A PENDING result shows the dialog titled "Purchase pending" and sets
            // IS_PURCHASE_PENDING.
            BillingClient.setNextPurchaseStateForTest(Purchase.PurchaseState.PENDING);
            open(home, R.id.ivInApp).findViewById(R.id.tvBuy).performClick();
            AppHost.idle(Duration.ofMillis(500));
            Dialog pending = ShadowDialog.getLatestDialog();
            ArrayList<View> title = new ArrayList<>();
            pending.getWindow().getDecorView().findViewsWithText(title, "Purchase pending", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(pending.isShowing() && !title.isEmpty());
            assertTrue(prefs.getBoolean("IS_PURCHASE_PENDING", false));
            pending.findViewById(R.id.tvBuy).performClick();

            // A PURCHASED result sets REMOVE_ADS_KEY and clears the pending flag.
            BillingClient.setNextPurchaseStateForTest(Purchase.PurchaseState.PURCHASED);
            open(home, R.id.ivInApp).findViewById(R.id.tvBuy).performClick();
            AppHost.idle(Duration.ofMillis(500));
            assertTrue(prefs.getBoolean("REMOVE_ADS_KEY", false));
            assertFalse(prefs.getBoolean("IS_PURCHASE_PENDING", true));
            // Away to the exit screen and back: Home resumes ad-free.
            host.back();
            assertEquals(home, host.back());
            assertEquals(View.VISIBLE, home.findViewById(R.id.rlMainAdFree).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.rlMain).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.ivInApp).getVisibility());
        } finally {
            BillingClient.setNextPurchaseStateForTest(Purchase.PurchaseState.UNSPECIFIED_STATE);
        }
    }
}
