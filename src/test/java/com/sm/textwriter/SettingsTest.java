/*
 * Walks the settings screen from Home's toolbar through the update, rate, share, purchase and
 * close rows, then the licences and privacy screens, then the consent row's visibility rules. tap
 * asserts that a view is shown before clicking it. showing idles 50 ms, then asserts that the
 * newest dialog is up and contains a given view. offline removes the active network. Screens
 * opened from a row are taken with host.follow and left with host.back.
 */
package com.sm.textwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.storage.AppPref;
import com.sm.textwriter.activities.LicenseDetailActivity;
import com.sm.textwriter.activities.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsRowsFromHomeToolbar() {
        // Installed from the store: the splash records it, and settings offers buying ad-free.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        AppHost host = new AppHost();
        tap(host.launch(), R.id.ivEnd);
        Activity settings = host.follow();
        assertEquals(SettingActivity.class, settings.getClass());

        // Update now opens the store listing and closes the dialog.
        tap(settings, R.id.llCheckUpdate);
        Dialog update = showing(R.id.tvUpdateNow);
        update.findViewById(R.id.tvUpdateNow).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.sm.textwriter"), store.getData());
        assertFalse(update.isShowing());

        tap(settings, R.id.llRateApp);
        showing(R.id.ratingView);

        // Share wraps a plain-text send in a chooser. The text is the share message, a blank line,
        // then the app's store page address.
        tap(settings, R.id.llShareApp);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(app.getString(R.string.share_app_message)
                        + "\n\nhttps://play.google.com/store/apps/details?id=com.sm.textwriter",
                send.getStringExtra(Intent.EXTRA_TEXT));

        tap(settings, R.id.llInApp);
        showing(R.id.tvBuy);

        // Here the toolbar's end icon closes settings rather than opening it.
        tap(settings, R.id.ivEnd);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void licensesAndPrivacyPolicyScreens() {
        AppHost host = new AppHost();
        Activity settings = host.start(new Intent(app, SettingActivity.class));
        tap(settings, R.id.llLicenses);
        Activity licenses = host.follow();
        assertEquals(LicenseDetailActivity.class, licenses.getClass());
        // Licences load from a page bundled in the app's assets.
        assertEquals("file:///android_asset/license/licenses.html", lastUrl(licenses));
        assertEquals(settings, host.back());

        tap(settings, R.id.llPrivacy);
        Activity policy = host.follow();
        assertEquals(PrivacyPolicyActivity.class, policy.getClass());
        assertTrue(lastUrl(policy).startsWith("https://"));
        // The policy screen loads exactly the address passed in its url extra.
        assertEquals(policy.getIntent().getStringExtra("url"), lastUrl(policy));
        assertEquals(settings, host.back());

        offline();
        tap(settings, R.id.llPrivacy);
        showing(R.id.ivClose);                                   // the no-internet dialog
        // Nothing was started, so offline the policy screen is not opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void consentRowOnlyForEeaUsersFromAStoreWithAdsOn() {
        AppHost host = new AppHost();
        // Only the combination of EEA, store install and ads on shows the row. Each of the first
        // three calls changes one of those and gets GONE.
        assertEquals(View.GONE, consentRow(host, false, true, false).getVisibility());
        assertEquals(View.GONE, consentRow(host, true, false, false).getVisibility());
        assertEquals(View.GONE, consentRow(host, true, true, true).getVisibility());
        View row = consentRow(host, true, true, false);
        assertEquals(View.VISIBLE, row.getVisibility());
        offline();
        // Offline, clicking the visible row shows the no-internet dialog.
        row.performClick();
        showing(R.id.ivClose);                                   // the no-internet dialog
    }

    /** The consent row once the settings screen has gathered consent. */
    private View consentRow(AppHost host, boolean eea, boolean fromStore, boolean adsRemoved) {
        // The preferences are set before the screen starts, and the 500 ms idle lets it finish
        // gathering consent before the row is read.
        AppPref.getInstance().setValue("EEA_USER", eea);
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", fromStore);
        AppPref.getInstance().setValue("REMOVE_ADS_KEY", adsRemoved);
        Activity settings = host.start(new Intent(app, SettingActivity.class));
        AppHost.idle(Duration.ofMillis(500));
        return settings.findViewById(R.id.llConsent);
    }

    private static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        // isShown needs the view and all its ancestors to be visible, so tapping a hidden row
        // fails the test instead of clicking silently.
        assertTrue(view.isShown());
        view.performClick();
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String lastUrl(Activity screen) {
        // Reads the last URL loaded into the screen's web view through Robolectric's shadow.
        return shadowOf((WebView) screen.findViewById(R.id.wvAll)).getLastLoadedUrl();
    }

    /** The latest dialog, showing, with the given view. */
    private static Dialog showing(int viewId) {
        AppHost.idle(Duration.ofMillis(50));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(viewId));
        return dialog;
    }
}
