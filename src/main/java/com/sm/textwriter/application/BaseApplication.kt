/*
 * Application subclass that sets up preferences, screen-size helpers and window dimensions when
 * the process starts, then watches the whole process's lifecycle. When the process goes to the
 * background (ON_STOP), it sets BaseActivity.isLocked unless AppConfig.notifLaunched is true. The
 * companion holds the running instance and an appActive flag for other code to read.
 */
package com.sm.textwriter.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import app.util.AppConfig
import app.util.saveScreenSize
import com.common.module.storage.AppPref
import com.common.module.utils.setBaseWindowDimensions
import com.sm.textwriter.activities.BaseActivity

import java.util.Date
import java.util.Random

class BaseApplication : MultiDexApplication(), LifecycleEventObserver {
    companion object {
        lateinit var instance: BaseApplication

        private var appActive = true
        fun getAppActive(): Boolean {
            return appActive
        }

        fun setAppActive(appActive: Boolean) {
            this.appActive = appActive
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // App moved to the background
            Lifecycle.Event.ON_STOP -> {
                if (!AppConfig.notifLaunched) {
                    BaseActivity.isLocked = true
                }
            }

            else -> {

            }
        }
    }

    /**
     * Seconds since the epoch, reduced modulo Int.MAX_VALUE so the result fits an Int, e.g.
     * 4,000,000,000 s gives 1,852,516,353; on an exception it falls back to a random value from 10
     * to 9008.
     */
    fun generateTimeId(): Int {
        return try {
            (Date().time / 1000L % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            Random().nextInt(8999) + 10
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the lateinit instance is ready before the setup calls below run.
        instance = this

        MultiDex.install(this)
        AppPref.initialize(this)
        saveScreenSize()
        setBaseWindowDimensions(this)

        AppPref.getInstance().setValue("NATIVE_ADS_CODE", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        // Registered last, so lifecycle events only arrive after preferences and dimensions are
        // set up.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
