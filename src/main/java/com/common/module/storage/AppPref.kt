/*
 * Single store for app settings. initialize creates the one instance, and later calls reach it
 * through getInstance or instance, which return the same object. Writes use apply, so the new
 * value can be read at once while the disk write finishes in the background.
 */
package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preferences, kept in one SharedPreferences file. [initialize] must run first
 * (BaseApplication.onCreate does it); before that [getInstance] and [instance] throw.
 */
class AppPref private constructor(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    fun setValue(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun setValue(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getValue(key: String, default: Boolean): Boolean? {
        return sharedPreferences.getBoolean(key, default)
    }

    companion object {
        private const val PREF_FILE_NAME = "app_pref"

        private lateinit var appPref: AppPref

        @JvmStatic
        fun initialize(context: Context) {
            // The application context is kept so that the singleton never holds an Activity.
            // Calling initialize again replaces the instance, but the new one reads the same file.
            appPref = AppPref(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): AppPref = appPref

        /** Same object as [getInstance]; the getter is renamed so it does not clash with it. */
        @get:JvmName("instance")
        val instance: AppPref
            get() = appPref
    }
}
