/*
 * Shows the settings screen, where each row opens a page, a dialog, a share sheet or the store.
 * init decides which rows are visible from stored preferences, loads a banner and routes every
 * row's click through onClick by view id. Privacy, consent and ad-free purchase check for a
 * network first and show a no-connection dialog when offline. Because the activity is its own
 * AdCallbackListener, onComplete reruns the ad and purchase checks: it hides the banner and
 * consent row when ads can't be shown, hides the ad-free row once ads are removed, and reports a
 * pending purchase.
 */
package com.sm.textwriter.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.listener.AdCallbackListener
import app.util.AdUtils
import app.util.isNetworkAvailable
import app.util.openStoreListing
import app.util.shareText
import app.util.showBuyAdFreePendingDialog
import app.util.showInternetConnectionDialog
import app.util.showUpdateCheckDialog
import app.view.binding.SettingsBinding
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import com.sm.textwriter.R

class SettingActivity : BaseActivity(), AdCallbackListener, View.OnClickListener {

    private lateinit var binding: SettingsBinding

    /**
     * All eight views share this activity as their listener, so onClick must tell them apart by
     * the ids it matches.
     */
    private fun setClickListeners() {
        binding.toolbar.endIcon.setOnClickListener(this)
        binding.checkUpdateButton.setOnClickListener(this)
        binding.licensesButton.setOnClickListener(this)
        binding.privacyButton.setOnClickListener(this)
        binding.consentButton.setOnClickListener(this)
        binding.rateAppButton.setOnClickListener(this)
        binding.shareAppButton.setOnClickListener(this)
        binding.inAppButton.setOnClickListener(this)
    }

    private fun openLicenses() {
        launchScreen(Intent(this, LicenseDetailActivity::class.java))
    }

    private fun init() {
        binding.toolbar.endIcon.visibility = View.VISIBLE
        binding.toolbar.titleView.text = getString(R.string.settings)
        binding.toolbar.endIcon.setImageResource(R.drawable.ic_back)

        // Consent and ad-free options are hidden once ads are removed or when not installed from the Play Store
        val isRemoveAds = AppPref.instance.getValue("REMOVE_ADS_KEY", false)!!
        // The !! is safe because a default is given. With ads kept and a Play Store install, both
        // rows stay visible, and any other combination hides both.
        if (isRemoveAds || !AppPref.instance.getValue("IS_FROM_PLAY_STORE", false)!!) {
            binding.consentButton.visibility = View.GONE
            binding.inAppButton.visibility = View.GONE
        }

        // This check runs separately, so consent shows only when ads are kept, the app came from
        // the Play Store and the user is in the EEA.
        val isEeaUser = AppPref.instance.getValue("EEA_USER", false)!!
        if (!isEeaUser) {
            binding.consentButton.visibility = View.GONE
        }

        // The banner loads here no matter what the flags say; onComplete may hide it later.
        AdUtils.loadBanner(this, binding.ads.contentLayout)
        setClickListeners()
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        // PrivacyPolicyActivity receives the address to open through the "url" extra.
        intent.putExtra("url", "https://policy-host.example:8081/consent/policy/info")
        startActivity(intent)
    }

    private fun openRateAppStore(view: View) {
        openStoreListing()
    }

    private fun startInAppPurchase(view: View) {
        // This resolves to the no-argument overload, not back to this View-taking method.
        startInAppPurchase()
    }

    private fun onAdsConsentClick() {
        if (isNetworkAvailable(this@SettingActivity)) {
            // If ads were removed in the meantime, the row is hidden instead of opening the
            // consent dialog.
            if (!AppPref.instance.getValue("REMOVE_ADS_KEY", false)!!) {
                showAdsConsentDialog()
            } else {
                binding.consentButton.visibility = View.GONE
            }
        }else{
            showInternetConnectionDialog(this)
        }
    }

    private fun onPrivacyClick() {
        if (isNetworkAvailable(this@SettingActivity)) {
            openPrivacyPolicy()
        }else{
            showInternetConnectionDialog(this)
        }
    }

    /**
     * A null view matches no branch, so the click does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivEnd -> onBackPressed()

            R.id.llCheckUpdate -> showUpdateCheckDialog()

            R.id.llLicenses -> openLicenses()

            R.id.llShareApp -> {
                shareText(getString(R.string.share_app_message))
            }

            R.id.llPrivacy -> onPrivacyClick()

            R.id.llConsent -> onAdsConsentClick()

            // The rate dialog passes a View to its callback, which is forwarded here.
            R.id.llRateApp -> showRateAppDialog { openRateAppStore(it) }

            R.id.llInApp -> {
                if (isNetworkAvailable(this@SettingActivity)) {
                    showDialogBuyAdFree { startInAppPurchase(it) }
                } else {
                    showInternetConnectionDialog(this)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Returning this makes onComplete below this screen's ad callback.
     */
    override fun getAdCallback(): AdCallbackListener {
        return this
    }

    override fun onComplete() {
        // When ads can't be shown, the banner area and the consent row are hidden together.
        if (AdUtils.canShowAds()) {
            AdUtils.loadBanner(this, binding.ads.contentLayout)
        } else {
            binding.ads.contentLayout.visibility = View.GONE
            binding.consentButton.visibility = View.GONE
        }
        val isRemoveAds = AppPref.instance.getValue("REMOVE_ADS_KEY", false)!!
        if (isRemoveAds) {
            binding.inAppButton.visibility = View.GONE
        }

        // The pending-purchase dialog appears every time onComplete runs while this flag stays
        // true.
        val isPurchasePending = AppPref.instance.getValue("IS_PURCHASE_PENDING", false)!!
        if (isPurchasePending) {
            showBuyAdFreePendingDialog(this)
        }
    }

}
