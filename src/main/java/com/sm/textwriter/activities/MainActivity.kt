/*
 * Runs the home screen. On creation it inflates the binding, routes every button to one click
 * handler and picks the storage permissions for the API level. It also schedules a notification
 * worker, checks for a store update, starts the startup ad, shows any pending-purchase dialog and
 * asks for notification permission. Opening exported files is gated on storage permissions, and
 * request code 1001 links the permission result and the return from app settings back to another
 * attempt to open them. Ad banner and layout visibility are recomputed from shared preferences in
 * both onComplete and onResume.
 */
package com.sm.textwriter.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.util.dismissPermissionDialog
import app.util.hasPermissions
import app.util.getMinutesUntilWindow
import app.util.isNetworkAvailable
import app.util.openAppSettings
import app.util.openStoreListing
import app.util.requestPermissions
import app.util.AdUtils
import app.util.shouldShowPermissionRationale
import app.util.showBuyAdFreePendingDialog
import app.util.showInternetConnectionDialog
import app.util.showPermissionDialog
import app.util.showUpdateAvailableDialog
import app.view.binding.MainBinding
import com.common.module.storage.AppPref
import com.module.activities.ExitActivity
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import com.sm.textwriter.R
import com.sm.textwriter.datalayers.serverad.OnAdLoaded
import com.sm.textwriter.notification.workmanager.NotificationWorkStart
import update.UpdateCallback
import update.UpdateChecker
import app.listener.AdCallbackListener
import app.log.AppLog
import java.util.concurrent.TimeUnit

/**
 * MainActivity
 * Home screen with new file, exported files, settings and rate dialog.
 */
class MainActivity : BaseActivity(), AdCallbackListener, OnAdLoaded,
    View.OnClickListener {

    /**
     * Assigned in onCreate before init runs, so every later method can read views; reading it
     * earlier would throw because it is lateinit.
     */
    private lateinit var binding: MainBinding
    /**
     * Requested only on API 33 and up, with code 5522, and only while not yet granted.
     */
    private val notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    /**
     * True when the launching intent carries the "comeFromDemo" extra; adLoad then skips the
     * redirect to DemoActivity.
     */
    private var fromDemo = false
    /**
     * Null until setPermissions runs in init; openExportedFiles and showPermissionRationale
     * dereference it with !!, so they rely on init having run first.
     */
    private var storagePermissions: Array<String>? = null

    /**
     * Passes this app's own package info to UpdateChecker; the callback shows the update dialog
     * only when isPublish is true, and confirming it opens the store listing and finishes this
     * activity.
     */
    private fun checkForUpdate() {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo =
                packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        UpdateChecker(this).check(
            packageInfo!!,
            object : UpdateCallback {
                override fun onUpdateInfo(
                    packageInfo: PackageInfo,
                    playStoreVersion: String?,
                    playStoreDate: String?,
                    isPublish: Boolean
                ) {
                    AppLog.log("playStoreVersion", playStoreVersion!!)
                    AppLog.log("playStoreDate", playStoreDate!!)
                    AppLog.log("isPublish", isPublish.toString())

                    if (isPublish) {
                        showUpdateAvailableDialog(
                            newAppVersion = playStoreVersion
                        ) {
                            openStoreListing()
                            finish()
                        }
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()


    }

    /**
     * Order matters: setPermissions must run before anything reads storagePermissions, and
     * setUpToolbar needs the binding created in onCreate.
     */
    private fun init() {
        fromDemo = intent.hasExtra ("comeFromDemo")
        setClickListeners()
        setPermissions()
        setUpToolbar()
        scheduleNotificationWork()
        checkForUpdate()
        initAds()
        checkPendingPurchase()
        requestNotificationPermission()
    }

    private fun initAds() {
        showStartupAd()
    }

    override fun getAdCallback(): AdCallbackListener = this

    /* =========================
     * UI actions
     * ========================= */

    private fun openEditor() {
        intent = Intent(this, EditorActivity::class.java)
        launchScreen(intent)
    }

    private fun openExportedFiles() {
        // If the listed storage permissions are not all held, they are requested with code 1001
        // and the method returns; onRequestPermissionsResult calls back here once every one is
        // granted.
        if (!hasPermissions(this, storagePermissions!!)) {
            // 1001: storage permission request
            requestPermissions(this, storagePermissions!!, 1001)
            return
        }

       intent = Intent(this, ExportedFilesActivity::class.java)
        launchScreen(intent)
    }

    private fun openSettings() {
        launchScreen(Intent(this, SettingActivity::class.java))
    }

    /**
     * All seven views share this activity as listener, so onClick tells them apart only by view
     * id.
     */
    private fun setClickListeners() {
        binding.apply {
            toolbar.rateHomeIcon.setOnClickListener(this@MainActivity)
            toolbar.endIcon.setOnClickListener(this@MainActivity)
            toolbar.inAppIcon.setOnClickListener(this@MainActivity)

            newFileButton.setOnClickListener(this@MainActivity)
            newFileAdFreeButton.setOnClickListener(this@MainActivity)
            exportedFilesButton.setOnClickListener(this@MainActivity)
            exportedFilesAdFreeButton.setOnClickListener(this@MainActivity)
        }
    }

    private fun onBuyAdFreeClick() {
        // The purchase dialog is offered only while a network is available; otherwise a
        // connectivity dialog appears and no purchase starts.
        if (isNetworkAvailable(this)) {
            showDialogBuyAdFree {
                startInAppPurchase()
            }
        } else {
            showInternetConnectionDialog(this)
        }
    }

    private fun showRateDialog() {
        showRateAppDialog {
            openStoreListing()
        }
    }

    /* =========================
     * Permissions
     * ========================= */

    private fun setPermissions() {
        // API 33 and up gets an empty array, API 30 to 32 (above Q, which is 29) gets read only,
        // and API 29 and below gets both read and write.
        storagePermissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf()
            Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun setUpToolbar() {
        initToolbarBase()
        // Top padding equals the status bar height, so the toolbar content sits below the status
        // bar.
        binding.toolbar.toolbar.setPadding(
            /* left = */ 0,
            /* top = */ getStatusBarHeight(this),
            /* right = */ 0,
            /* bottom = */ 0
        )
        // Shown here, but onResume and onComplete hide it again when the app is ad-free, and
        // onResume also hides it when IS_FROM_PLAY_STORE is false.
        binding.toolbar.inAppIcon.visibility = View.VISIBLE
        binding.toolbar.titleView.text = getString(R.string.app_name)
        binding.toolbar.endIcon.visibility = View.VISIBLE
        binding.toolbar.rateHomeIcon.visibility = View.VISIBLE

    }

    private fun showStartupAd() {
        loadStartupAd(this)
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissions(this, notificationPermissions)) {
                requestPermissions(
                    this,
                    notificationPermissions,
                    5522
                )
            }
        }
    }


    private fun checkPendingPurchase() {
        // Defaults to false when the key is absent. This runs from init and again from onComplete,
        // so the dialog can appear both at startup and after the ad flow ends.
        val isPending = AppPref.instance.sharedPreferences
            .getBoolean("IS_PURCHASE_PENDING", false)

        if (isPending) {
            showBuyAdFreePendingDialog(this)
        }
    }


    private fun showPermissionRationale(
        requestCode: Int,
        title: String,
        message: String
    ) {
        // Closes any permission dialog already showing before a new one opens.
        dismissPermissionDialog()

        showPermissionDialog(
            context = this,
            permissionTitle = title,
            permissionMessage = message
        ) {
            // When the system will no longer show a rationale, the user is sent to app settings
            // with requestCode; the return reaches onActivityResult as 1001 and retries
            // openExportedFiles. Otherwise the permissions are requested again.
            if (!shouldShowPermissionRationale(this, storagePermissions!!)) {
                openAppSettings(requestCode)
            } else {
                requestPermissions(this, storagePermissions!!, requestCode)
            }
        }
    }





    private fun scheduleNotificationWork() {
        // The delay is in minutes. enqueue adds plain rather than unique work, so each time init
        // runs, one more one-time request is queued.
        val delay = getMinutesUntilWindow()

        val workRequest = OneTimeWorkRequest.Builder(NotificationWorkStart::class.java)
            .setInitialDelay(delay, TimeUnit.MINUTES)
            .build()

        WorkManager.getInstance(applicationContext).enqueue(workRequest)
    }

    /* =========================
     * Callbacks
     * ========================= */

    override fun adLoad(isLoad: Boolean) {
        // Redirects only when not launched from the demo and isStatusChanged is true; DemoActivity
        // is then started and this activity finishes. isLoad is not consulted.
        if (!fromDemo) {
            val isChanged = AppPref.instance.sharedPreferences
                .getBoolean("isStatusChanged", false)

            if (isChanged &&
                AppPref.instance.sharedPreferences
                    .getBoolean("isStatusChanged", false)
            ) {
                startActivity(Intent(this, DemoActivity::class.java))
                finish()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // adShowing is cleared for every result before the request code is checked.
        adShowing = false
        when (requestCode) {
            // 1001 is the code handed to openAppSettings, so coming back from settings retries
            // opening exported files, which asks again if access is still missing.
            1001 -> openExportedFiles()
        }
    }

    override fun onBackPressed() {
        // Super is not called, so instead of finishing, this activity opens ExitActivity and stays
        // in the back stack.
        launchScreen(Intent(this, ExitActivity::class.java))
    }

    override fun onClick(v: View?) {
         when (v?.id) {
            R.id.llNewFile, R.id.llNewFileAdFree -> openEditor()
            R.id.llExportedFiles, R.id.llExportedFilesAdFree -> openExportedFiles()
            R.id.ivRateHome -> showRateDialog()
            R.id.ivInApp -> onBuyAdFreeClick()
            R.id.ivEnd -> openSettings()
        }
    }

    override fun onComplete() {
        // The layout visibility set in this branch is overwritten by the REMOVE_ADS_KEY check
        // below, so that flag decides which layout shows.
        if (AdUtils.canShowAds()) {
            AdUtils.loadBanner(this, binding.ads.contentLayout)
            binding.mainAdFreeLayout.visibility = View.GONE
        } else {
            binding.ads.contentLayout.visibility = View.GONE
        }
        val isAdFree = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (isAdFree) {
            binding.toolbar.inAppIcon.visibility = View.GONE
            binding.mainAdFreeLayout.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.mainAdFreeLayout.visibility = View.GONE
        }
        checkPendingPurchase()

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1001 -> {
                // Collects the permissions whose results are granted. Example: two results with
                // one denied gives 1 against 2, so the rationale dialog is shown.
                val grantedPermissions =
                    grantResults.indices.filter {
                        grantResults[it] == PackageManager.PERMISSION_GRANTED
                    }.map { permissions[it] }

                if (grantedPermissions.size == grantResults.size) {
                    // An empty result array, as from an interrupted request, gives 0 == 0 and does
                    // nothing.
                    if (grantResults.isNotEmpty()) openExportedFiles()
                } else {
                    showPermissionRationale(
                        requestCode = requestCode,
                        title = getString(R.string.storage_access),
                        message = getString(R.string.storage_permission_for_view_msg)
                    )
                }
            }
        }
    }


    override fun onResume() {
        if (AdUtils.canShowAds()) {
            AdUtils.loadBanner(this, binding.ads.contentLayout)
        } else {
            binding.ads.contentLayout.visibility = View.GONE
        }
        val isAdFree = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (isAdFree) {
            binding.toolbar.inAppIcon.visibility = View.GONE
            binding.mainAdFreeLayout.visibility = View.VISIBLE
            binding.mainLayout.visibility = View.GONE
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.mainAdFreeLayout.visibility = View.GONE

        }
        // Checked after the ad-free branch; either flag can hide inAppIcon, and only setUpToolbar
        // shows it again.
        val isFromPlayStore =
            AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (!isFromPlayStore) {
            binding.toolbar.inAppIcon.visibility = View.GONE
        }
        // Super runs last, after the banner and layout visibility have been updated.
        super.onResume()
    }

}
