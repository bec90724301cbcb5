/*
 * Acts as the launch screen: it keeps the splash screen up, records how the app was installed and
 * whether a notification opened it, then hands off to ConsentActivity.
 */
package com.sm.textwriter.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.util.isInstalledFromKnownStore
import app.util.AppConfig
import app.view.binding.MyBinding
import com.common.module.storage.AppPref

class MyActivity : AppCompatActivity() {
    private lateinit var binding: MyBinding

    private fun navigateToConsent() {
        val intent = Intent(this, ConsentActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so back from the consent screen
        // doesn't return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash theme to apply.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = MyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The condition is always true, so the splash stays until this activity finishes.
        splashScreen.setKeepOnScreenCondition { keepSplashOnScreen }

        // SettingActivity reads this flag to decide whether to show the consent and ad-free
        // buttons.
        AppPref.instance.setValue("IS_FROM_PLAY_STORE", isInstalledFromKnownStore())
        // Opened from the scheduled notification: BaseApplication then doesn't lock the app.
        if (intent.getBooleanExtra(AppConfig.launchedFromNotifKey, false)) AppConfig.notifLaunched = true

        navigateToConsent()
    }

    private val keepSplashOnScreen: Boolean get() = true
}
