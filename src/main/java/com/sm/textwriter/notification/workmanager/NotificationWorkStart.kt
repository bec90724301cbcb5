/*
 * Background work that posts one notification each time it runs.
 */
package com.sm.textwriter.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.createLaunchIntent
import app.util.showNotification
import com.sm.textwriter.R
import com.sm.textwriter.application.BaseApplication

/**
 * Posts the scheduled notification (MainActivity enqueues it with a delay); tapping it opens the
 * app from its launch screen.
 */
class NotificationWorkStart(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // The title and message are read from string resources when the work runs, so they follow
        // the device's current language.
        applicationContext.showNotification(
            CHANNEL_ID,
            BaseApplication.instance.generateTimeId(),
            applicationContext.getString(R.string.scheduled_notification_title),
            applicationContext.getString(R.string.scheduled_notification_message),
            applicationContext.createLaunchIntent()
        )
        // Returning success means WorkManager does not retry this work; it is reached whenever
        // showNotification returns normally.
        return Result.success()
    }

    companion object {
        /**
         * Every notification from this worker is posted on this channel.
         */
        const val CHANNEL_ID = "scheduled_notification_channel"
    }
}
