/*
 * Keeps at most one preloaded interstitial and shows it a single time. AdUtils.loadAds feeds
 * load(), whose result arrives later in interstitialAd. showAdThen, showAd() and showAd(activity)
 * all end in the private show, which empties the slot first, so later calls see no ad until load
 * runs again. While an ad covers the screen, AppConfig.notifLaunched is true; the content callback
 * sets it back to false.
 */
package ads

import android.app.Activity
import app.util.AdUtils
import app.util.AppConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.lang.ref.WeakReference

/**
 * Holds the interstitial a screen preloaded (AdUtils.loadAds) and shows it once. It keeps the
 * activity it was loaded or asked for, so showAd() needs none.
 */
object InterstitialAdManager {
    /**
     * Null before the first fill, after a failed load and after each show; only load's callback
     * sets it to an ad.
     */
    private var interstitialAd: InterstitialAd? = null
    private var activityRef: WeakReference<Activity>? = null

    /** Loads an interstitial for the activity, replacing any earlier one once it fills. */
    fun load(activity: Activity) {
        activityRef = WeakReference(activity)
        // The callback fires later; a failed load passes null and so drops any ad held from
        // before.
        AdUtils.loadInterstitial(activity) { ad ->
            interstitialAd = ad
        }
    }

    /** Shows the loaded interstitial and runs next when it closes; with none, runs next at once. */
    fun showAdThen(activity: Activity, next: () -> Unit) {
        val ad = interstitialAd
        if (ad == null || !AdUtils.isAdEnabled()) {
            next()
            return
        }
        activityRef = WeakReference(activity)
        show(ad, activity, next)
    }

    /** Shows the loaded interstitial, if any, over the activity it was loaded or asked for. */
    fun showAd() {
        val activity = activityRef?.get() ?: return
        showAd(activity)
    }

    /** Shows the loaded interstitial, if any, over the given activity. */
    fun showAd(activity: Activity) {
        val ad = interstitialAd ?: return
        if (!AdUtils.isAdEnabled()) return
        show(ad, activity) {}
    }

    /**
     * The callback is attached before show, so dismissal and failure both reach it; either path
     * clears notifLaunched and runs next once for this ad.
     */
    private fun show(ad: InterstitialAd, activity: Activity, next: () -> Unit) {
        // An interstitial is shown once.
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                AppConfig.notifLaunched = false
                next()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AppConfig.notifLaunched = false
                next()
            }
        })
        // The ad covers the app: the app must not lock while it shows.
        AppConfig.notifLaunched = true
        ad.show(activity)
    }
}
