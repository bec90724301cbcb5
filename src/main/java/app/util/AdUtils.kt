/*
 * Central gate and loader for banner and interstitial ads. isAdEnabled reads the ad-free flag,
 * canShowAds adds the consent check, and every load path checks canShowAds first. Banners are
 * built into a container the caller supplies. Interstitials are requested through loadInterstitial
 * and held in InterstitialAdManager until a screen shows them.
 */
package app.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.InterstitialAdManager
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.UserMessagingPlatform
import com.sm.textwriter.application.BaseApplication

/**
 * The app's ads: the banner at the bottom of a screen and the interstitials (the startup ad that
 * BaseActivity shows, and the one a screen preloads into InterstitialAdManager).
 */
object AdUtils {
    private const val BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    private const val INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    /** Ads are on until the ad-free purchase sets REMOVE_ADS_KEY. */
    fun isAdEnabled(): Boolean {
        // An absent key reads as false, so ads stay on until the flag is written;
        // resetPushTokenIfAdsRemoved reads the same key.
        return !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
    }

    /** Ads are on and the consent service lets ads be requested. */
    fun canShowAds(): Boolean {
        // The && short-circuits, so consent is not queried once ads are removed; the application
        // instance lets this run without an activity.
        return isAdEnabled() &&
                UserMessagingPlatform.getConsentInformation(BaseApplication.instance).canRequestAds()
    }

    /**
     * Puts a fresh banner into the container (replacing an earlier one). The container shows once
     * the banner loads and is hidden when ads can't show or none fills.
     */
    fun loadBanner(activity: Activity, container: ViewGroup) {
        if (!canShowAds()) {
            container.visibility = View.GONE
            return
        }
        // A new AdView is built on every call rather than reusing the one already in the
        // container.
        val adView = AdView(activity)
        adView.setAdUnitId(BANNER_AD_UNIT_ID)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                container.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                container.visibility = View.GONE
            }
        })
        // Old AdViews are destroyed before removal so they stop loading; other child views are
        // only removed.
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as? AdView)?.destroy()
        }
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /** Preloads the screen's interstitial into InterstitialAdManager when ads can show. */
    fun loadAds(activity: Activity) {
        // When ads can't show, nothing is requested and any ad the manager already holds stays
        // there.
        if (canShowAds()) {
            InterstitialAdManager.load(activity)
        }
    }

    /** Shows the preloaded interstitial, if there is one. */
    fun showAdOnBack(activity: Activity) {
        // showAd checks isAdEnabled but not consent before showing.
        InterstitialAdManager.showAd(activity)
    }

    /** Loads one interstitial; onResult gets it, or null when none filled. */
    fun loadInterstitial(activity: Activity, onResult: (InterstitialAd?) -> Unit) {
        // Each call makes a separate request, and onResult runs later from the load callback, not
        // before this returns.
        InterstitialAd.load(
            activity,
            INTERSTITIAL_AD_UNIT_ID,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    onResult(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    onResult(null)
                }
            }
        )
    }
}
