/*
 * Runs a startup screen that shows an animated loading label while it waits for an interstitial ad
 * to load or a countdown to run out, whichever comes first. Either event leads to
 * requestPermissionsOrProceed, which asks once for storage permissions if needed and then opens
 * the next screen. The navigated and permissionRequested flags stop duplicate callbacks from
 * navigating or asking twice. The finishing flag separates a planned exit from leaving the screen
 * early; in the early case, onStop and the back button kill the whole process.
 */
package com.sm.textwriter.activities

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.listener.AdCallbackListener
import app.util.AdUtils
import app.util.dismissPermissionDialog
import app.util.hasPermissions
import app.util.isInstalledFromKnownStore
import app.util.isNetworkAvailable
import app.util.requestPermissions
import app.util.AppConfig.notifLaunched
import app.view.binding.ConsentBinding
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.sm.textwriter.R
import kotlin.system.exitProcess

class ConsentActivity : BaseActivity(), AdCallbackListener {
    private var interstitialAd: InterstitialAd? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set once openNextScreen runs, so later ad, timer or permission callbacks cannot start a
     * second screen.
     */
    private var navigated = false
    /**
     * Countdown length in milliseconds, set by loadAdFlags before the timer is built.
     */
    private var adDelayMillis = 0
    /**
     * True only after navigation has started, so the finish() call that follows does not trigger
     * exitApp from onStop.
     */
    private var finishing = false
    private var permissionRequested = false
    private var dotIndex = 0
    private val handler = Handler(Looper.getMainLooper())
    private val dots = arrayOf("", ".", "..", "...")
    lateinit var binding: ConsentBinding

    private val dotsTicker = object : Runnable {
        override fun run() {

            // Cycles the suffix every 200 ms; after index 3, (3 + 1) % 4 wraps back to the empty
            // suffix.
            binding.name.text = getString(R.string.loading , dots[dotIndex])
            dotIndex = (dotIndex + 1) % dots.size
            handler.postDelayed(this, 200)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (!finishing) {
            exitApp()
        }
    }

    /**
     * Starts the ad load first, then sets adDelayMillis before building the timer, because the
     * timer reads the delay when it is created.
     */
    private fun init() {
        loader.setLoading(false)
        loadInterstitialAd()
        loadAdFlags()
        countDownTimer = object : CountDownTimer(adDelayMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                requestPermissionsOrProceed()
            }
        }.start()
    }

    private fun stopCountdownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun getAdCallback(): AdCallbackListener = this

    /**
     * Reached from the timer finishing and from both ad load callbacks; whichever arrives first
     * wins, since the ad callbacks cancel the timer and the flags block repeats.
     */
    private fun requestPermissionsOrProceed() {
        if (permissionRequested) {
            return
        }

        // From API 33 the list is empty, so the app moves on without a prompt.
        if (requiredPermissions().isEmpty()) {
            openNextScreen()
            return
        }

        if (hasPermissions(this, requiredPermissions())) {
            openNextScreen()
            return
        }

        // Set before the request so a late ad or timer callback cannot request a second time while
        // the dialog is open.
        permissionRequested = true
        dismissPermissionDialog()
        requestRequiredPermissions()
    }

    private fun exitApp() {
        moveTaskToBack(true)
        finish()
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            if (AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
                handlePendingPurchase()
            }
        } else {
            handlePendingPurchase()
        }
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", isInstalledFromKnownStore())
        // With no network or ads enabled, init runs now. With ads disabled, it runs here only if
        // the remove-ads flag is set; otherwise it waits for onComplete.
        if (!isNetworkAvailable(this)) {
            init()
        } else if (!AdUtils.isAdEnabled()) {
            if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false))
                init()
        }
        else {
            init()
        }
        startLoadingAnimation()
    }

    /**
     * Starts the same countdown and ad flow when the ad-callback listener reports completion.
     */
    override fun onComplete() {
        init()
    }

    override fun onResume() {
        loader.setLoading(false)
        super.onResume()
    }

    /**
     * load Inter Ad
     * */
    private fun loadInterstitialAd() {
        if (!AdUtils.isAdEnabled()) return
        InterstitialAd.load(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(loadedAd: InterstitialAd) {
                    // Keeps the ad and cancels the countdown, so a load after 4 s moves on at once
                    // instead of waiting the full delay.
                    interstitialAd = loadedAd
                    setFullScreenCallback()
                    stopCountdownTimer()
                    requestPermissionsOrProceed()
                }
                override fun onAdFailedToLoad(ad: LoadAdError) {
                    interstitialAd = null
                    stopCountdownTimer()
                    requestPermissionsOrProceed()

                }
            }
        )
    }
    /**
     * trigger when next screen open or show ad
     * */
    private fun openNextScreen() {
        if (navigated) return
        navigated = true


        // Goes to DemoActivity only when offline and the stored isStatusChanged flag is true;
        // otherwise it goes to MainActivity.
        if(!isNetworkAvailable(this) && AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false) ) {
            startActivity(Intent(this, DemoActivity::class.java))
            finish()
        }
        else  launchScreen(
            Intent(this, MainActivity::class.java )
        )
        if (AdUtils.isAdEnabled()) {
            // Shows nothing if the ad never loaded or was already shown, because interstitialAd is
            // then null.
            interstitialAd?.show(this)
        }
        finishing = true
        finish()
    }

    private fun loadAdFlags() {
        var adDisabled = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        // Example: remove-ads off, online and from a known store gives 15000 ms. Being offline or
        // not from a store cuts this to 3000 ms.
        adDelayMillis = if (adDisabled) 3000 else 15000

        if (!isNetworkAvailable(this)) {
            adDelayMillis = 3000
        }

        var isFromPlayStore = AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (!isFromPlayStore) {
            adDelayMillis = 3000
        }
    }

    private fun startLoadingAnimation() {
        handler.postDelayed(dotsTicker, 200)
    }

    override fun onStop() {
        // Stops the label loop so it does not keep posting after the screen stops.
        handler.removeCallbacks(dotsTicker)
        if (!finishing) {
            exitApp()
        }
        super.onStop()
    }
    /**
     * The storage permissions for this SDK level, chosen as MainActivity.setPermissions chooses
     * them; none from API 33.
     */
    private fun requiredPermissions(): Array<String> = when {
        // API 30 to 32 ask only for read access, and API 29 and below ask for both read and write.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf()
        Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun requestRequiredPermissions() {
        requestPermissions(this, requiredPermissions(), 1001)
    }

    /**
     * Whatever the answer, the app moves on to the next screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The code 1001 must match requestRequiredPermissions, or the result is ignored and the
        // screen never moves on.
        if (requestCode == 1001) openNextScreen()
    }

    /**
     * callback trigger with some ad lifecycle
     * */
    fun setFullScreenCallback() {
        interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                notifLaunched = false
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                notifLaunched = false
            }

            override fun onAdShowedFullScreenContent() {
                // The flag stays true while the ad is on screen. Clearing the field stops the same
                // ad from being shown again.
                notifLaunched = true
                interstitialAd = null
            }
        })
    }
}
