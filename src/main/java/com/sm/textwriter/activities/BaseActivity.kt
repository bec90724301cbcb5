/*
 * Shared lifecycle for the app's screens. onCreate starts the consent update, and when it finishes
 * or fails, control passes to the screen's getAdCallback on the main thread. onResume reads the
 * companion's isLocked flag to tell a return from the background. It then shows the startup
 * interstitial behind the Loader overlay, unless the screen itself left for a result, which
 * startActivityForResult records. Each activity lazily builds its own billing client and ends it
 * in onDestroy, and both purchase paths feed handlePurchase, which writes the ad-free and pending
 * flags to AppPref.
 */
package com.sm.textwriter.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.listener.AdCallbackListener
import app.util.AdUtils
import app.util.AppConfig
import app.util.resetPushTokenIfAdsRemoved
import app.util.showBuyAdFreePendingDialog
import app.view.binding.ProgressBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.sm.textwriter.R
import com.sm.textwriter.datalayers.serverad.OnAdLoaded

/**
 * Base of every screen but MyActivity and ExitActivity: gathers ad consent and then tells the
 * screen (getAdCallback), shows the startup ad when the app comes back from the background, and
 * runs the ad-free purchase.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Companion state is shared by every screen in the process, so a flag set by one screen is
     * seen by the next one that resumes.
     */
    companion object {
        /** Set by BaseApplication when the app goes to the background; the next resume unlocks. */
        var isLocked = false

        /** True while a screen waits for the result of an activity it started for one. */
        private var awaitingActivityResult = false

        fun setAwaitingActivityResult(awaiting: Boolean) {
            // Setting this to true before leaving makes the next locked resume skip the startup
            // ad; onResume resets it to false on every resume.
            awaitingActivityResult = awaiting
        }

        private const val AD_FREE_PRODUCT_ID = "remove_ads"
    }

    /** True while the startup ad covers the screen. */
    var adShowing = false

    /** The progress overlay shown while an ad loads. */
    val loader: Loader by lazy { Loader(this) }

    /**
     * Bound to the main Looper, so the posts in onConsentGathered run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built on first use by billingClient(), then ended and cleared in onDestroy; null means no
     * client has been built yet.
     */
    private var billingClient: BillingClient? = null

    /** The screen's listener, told once consent has been gathered; null when it has none. */
    abstract fun getAdCallback(): AdCallbackListener?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gatherConsent()
    }

    override fun onResume() {
        super.onResume()
        // isLocked is cleared first, so a later resume, such as the one after the ad closes, does
        // not load another ad.
        if (isLocked) {
            isLocked = false
            // Back from the background: the startup ad, unless the screen sent the user away
            // itself for a result.
            if (!awaitingActivityResult) {
                loadStartupAd(this)
            }
        }
        // Cleared on every resume, so the mark lasts only until the screen is back, whether or not
        // it was used.
        awaitingActivityResult = false
    }

    override fun onDestroy() {
        // The overlay is dismissed before the window goes away, so no dialog window is left
        // attached to a destroyed activity; it is dismissed only if it was built and is showing.
        loader.setLoading(false)
        billingClient?.endConnection()
        billingClient = null
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // startActivity comes through here too, with requestCode -1.
        if (requestCode >= 0) {
            awaitingActivityResult = true
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    /* =========================
     * Consent
     * ========================= */

    private fun gatherConsent() {
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        val params = ConsentRequestParameters.Builder().build()
        // Each outcome ends in onConsentGathered: the first lambda handles success and the second
        // handles failure, so a failed update still lets the screen continue.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // A user who must give consent (or already gave it) is an EEA user; the settings
                // screen offers the consent form only to them.
                val status = consentInformation.consentStatus
                AppPref.getInstance().setValue(
                    "EEA_USER",
                    status == ConsentInformation.ConsentStatus.REQUIRED ||
                            status == ConsentInformation.ConsentStatus.OBTAINED
                )
                // The form is shown only when consent status requires it. The listener runs in
                // every case, including when no form was needed, and the FormError it receives is
                // ignored.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                    onConsentGathered()
                }
            },
            {
                onConsentGathered()
            }
        )
    }

    /** Posted, so that the screen's onCreate (which sets its binding) has finished first. */
    private fun onConsentGathered() {
        mainHandler.post {
            // The post can run after the activity is gone, for example when the user leaves before
            // consent returns, so a destroyed screen is not told.
            if (!isDestroyed) {
                getAdCallback()?.onComplete()
            }
        }
    }

    /** The consent service's privacy options form. */
    fun showAdsConsentDialog() {
        UserMessagingPlatform.showPrivacyOptionsForm(this) { }
    }

    /* =========================
     * Screens and UI
     * ========================= */

    fun launchScreen(intent: Intent) {
        startActivity(intent)
    }

    /** Lets the screen draw under a transparent status bar; the screen pads its toolbar by getStatusBarHeight. */
    fun initToolbarBase() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /** The framework's status bar height, or 0 when it has none. */
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 for a name it can't find, which is the case the > 0 check
        // catches.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    fun showMessage(text: String, isError: Boolean) {
        Toast.makeText(this, text, if (isError) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /* =========================
     * Startup ad
     * ========================= */

    /**
     * Loads the startup interstitial behind the loader and shows it when it fills. The activity,
     * when it is an OnAdLoaded, is told how it ended: at once when ads can't show or none filled,
     * after the ad closed when one filled.
     */
    fun loadStartupAd(activity: Activity) {
        // An activity that is not an OnAdLoaded still gets the ad; it is just not told the
        // outcome.
        val onAdLoaded = activity as? OnAdLoaded
        if (!AdUtils.canShowAds()) {
            onAdLoaded?.adLoad(false)
            return
        }
        // The overlay stays up until the load callback fires, whether or not an ad filled;
        // setLoading does nothing for a finishing activity.
        loader.setLoading(true)
        AdUtils.loadInterstitial(activity) { interstitialAd ->
            loader.setLoading(false)
            // A null ad means nothing filled or the load failed: the activity is told false, and
            // no flags change.
            if (interstitialAd == null) {
                onAdLoaded?.adLoad(false)
                return@loadInterstitial
            }
            // The callback is set before show, so neither the close nor a failed show is missed;
            // both clear the flags and report true.
            interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clearing notifLaunched lets the app lock again the next time it goes to the
                    // background.
                    AppConfig.notifLaunched = false
                    adShowing = false
                    onAdLoaded?.adLoad(true)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    AppConfig.notifLaunched = false
                    adShowing = false
                    onAdLoaded?.adLoad(true)
                }
            })
            // The ad covers the app: the app must not lock while it shows.
            AppConfig.notifLaunched = true
            adShowing = true
            interstitialAd.show(activity)
        }
    }

    /* =========================
     * Ad-free purchase
     * ========================= */

    private fun billingClient(): BillingClient {
        // Returns the cached client, or builds and stores a new one. Its listener is where the
        // results of launchBillingFlow arrive.
        return billingClient ?: BillingClient.newBuilder(this)
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    purchases.forEach { handlePurchase(it) }
                }
            }
            .enablePendingPurchases()
            .build()
            .also { billingClient = it }
    }

    /** Runs the ad-free purchase; its outcome is applied when the flow ends (unpaid changes nothing). */
    fun startInAppPurchase() {
        val client = billingClient()
        // startConnection is asynchronous: the product query runs only after setup reports OK, and
        // any other setup result ends the flow with no message.
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(AD_FREE_PRODUCT_ID)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(listOf(product))
                    .build()
                client.queryProductDetailsAsync(params) { result, productDetailsList ->
                    val productDetails = productDetailsList.firstOrNull()
                    if (result.responseCode != BillingClient.BillingResponseCode.OK || productDetails == null) {
                        return@queryProductDetailsAsync
                    }
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                            )
                        )
                        .build()
                    // The outcome of the purchase sheet comes to the listener set in
                    // billingClient(), not back through this call.
                    client.launchBillingFlow(this@BaseActivity, flowParams)
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Asks the store for the ad-free purchase: bought removes the ads, still pending shows the
     * pending dialog, nothing leaves the preferences as they are.
     */
    fun handlePendingPurchase() {
        val client = billingClient()
        // Uses the same connection steps as startInAppPurchase, but reads the purchases the store
        // already holds instead of starting a flow.
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                // Each returned in-app purchase goes through handlePurchase; an empty list changes
                // nothing.
                client.queryPurchasesAsync(params) { result, purchases ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        purchases.forEach { handlePurchase(it) }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun handlePurchase(purchase: Purchase) {
        // Other states leave the preferences unchanged.
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // Both flags are written, so a purchase that was pending and is now paid no longer
                // counts as pending.
                AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
                resetPushTokenIfAdsRemoved()
            }

            Purchase.PurchaseState.PENDING -> {
                AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
                // Only the pending flag is set here; REMOVE_ADS_KEY keeps its old value until the
                // purchase completes.
                showBuyAdFreePendingDialog(this)
            }
        }
    }

    /**
     * The progress overlay: a dialog with layout_progress over the whole screen, built on first
     * use.
     */
    class Loader(private val activity: Activity) {
        /**
         * Null until the first setLoading(true), then reused for every later show.
         */
        private var dialog: Dialog? = null

        fun setLoading(show: Boolean) {
            if (show) {
                if (activity.isFinishing) return
                val progressDialog = dialog ?: createDialog().also { dialog = it }
                // Repeated setLoading(true) calls keep a single dialog on screen. For example, two
                // overlapping loads show it once, and the first setLoading(false) hides it.
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
            } else {
                dialog?.let {
                    if (it.isShowing) it.dismiss()
                }
            }
        }

        private fun createDialog(): Dialog {
            val progressDialog = Dialog(activity)
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Inflating with a null parent drops the root's layout params from XML; setLayout
            // below sets the full-screen size instead.
            val view = activity.layoutInflater.inflate(R.layout.layout_progress, null)
            val binding = ProgressBinding.bind(view)
            binding.message.text = activity.getString(R.string.ad_loading_message)
            progressDialog.setContentView(view)
            // Not cancelable, so the back key can't close the overlay; only setLoading(false)
            // does.
            progressDialog.setCancelable(false)
            progressDialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            return progressDialog
        }
    }
}
