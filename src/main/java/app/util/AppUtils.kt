/*
 * Context extensions and top-level helpers shared across screens: install-source check, relaunch
 * intent, screen size, notifications, keyboard, settings and store links, sharing, network state
 * and push-token reset. Most helpers stand alone. saveScreenSize writes AppConfig.screenWidth and
 * screenHeight, which getScreenWidth and the dialog sizing read, so it has to run first.
 * createSimpleShareIntent and createShareIntent build send intents that shareMedia then finishes
 * with a read grant, text and a wildcard type.
 */
package app.util

import android.annotation.TargetApi
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessaging
import com.module.R
import com.sm.textwriter.activities.MyActivity

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * True only when the installer package name starts with one of the listed prefixes; a null
 * installer name gives false.
 */
fun Context.isInstalledFromKnownStore(): Boolean {
    // Order does not matter here: any() returns true at the first prefix that matches and false
    // when none does.
    val knownStorePrefixes = mutableListOf(
        "com.android.vending",          // Google Play Store
        "com.google.android.feedback",  // Google Play Store feedback
        "com.sec.android.app.samsungapps", // Samsung Galaxy Store
        "com.realmestore.app",          // Realme Store
        "com.amazon.venezia",           // Amazon Appstore
        "vivo",
        "xiaomi",
        "com.heytap.market"
    )

    // A null packageManager also yields a null installer name, which ends in false below.
    val installerPackage: String? = packageManager?.getInstallerPackageName(packageName)

    // Prefix match, so entries like "vivo" accept any installer package name that begins with
    // them.
    return installerPackage?.let { pkg ->
        knownStorePrefixes.any { prefix ->
            pkg.startsWith(prefix)
        }
    } ?: false
}
/**
 * Starts MyActivity as the root of a fresh task, clearing any existing activities; CLEAR_TASK only
 * takes effect together with NEW_TASK.
 */
fun Context.createLaunchIntent(): Intent {
    // The new task holds only MyActivity, so back from it leaves the app.
    val intent = Intent(this, MyActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // Marks this launch as coming from a notification.
    intent.putExtra(AppConfig.launchedFromNotifKey, true)
    return intent
}

/**
 * The screen width that saveScreenSize stored.
 */
fun getScreenWidth(): Int = AppConfig.screenWidth

/**
 * Writes the display size in pixels into AppConfig; dialogs and getScreenWidth read these fields,
 * so this must run before them.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
fun Context.saveScreenSize() {
    val windowManager: WindowManager =
        getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val size = Point()
    windowManager.defaultDisplay.getSize(size)
    AppConfig.screenWidth = size.x
    AppConfig.screenHeight = size.y
}

/**
 * Posts one notification on channelId that opens intent when tapped and then removes itself; on
 * API 26+ the channel is created first.
 */
fun Context.showNotification(
    channelId: String,
    notificationId: Int,
    title: String,
    message: String,
    intent: Intent
) {

    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // FLAG_IMMUTABLE is required when targeting API 31 and above; ONE_SHOT lets this pending
    // intent be sent only once, and the notification id as request code gives each notification
    // its own.
    val pendingIntent =
        PendingIntent.getActivity(
            this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or
                    PendingIntent.FLAG_IMMUTABLE
        )
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    // The module's colorPrimary tints the notification.
    val color = ContextCompat.getColor(this, R.color.colorPrimary)


    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // The channel's user-visible name and description are the same scheduled_notification
        // string.
        val channel = NotificationChannel(
            channelId,
            getString(com.sm.textwriter.R.string.scheduled_notification),
            importance
        )

        channel.description = getString(com.sm.textwriter.R.string.scheduled_notification)
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
        channel.setShowBadge(true)
        // Creating a channel whose ID already exists does not reapply lights, vibration or badge
        // settings, so changes to these need a new channel ID.
        notificationManager.createNotificationChannel(channel)
    }

    // Below API 26 no channel exists, so the builder's channelId has no effect there.
    val mBuilder: NotificationCompat.Builder =
        NotificationCompat.Builder(this, channelId)
    mBuilder.setSmallIcon(com.sm.textwriter.R.drawable.ic_notification_icon)
    mBuilder.setContentTitle(title)
        .setContentText(message)
    mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
    mBuilder.setAutoCancel(true)
    mBuilder.setSound(defaultSoundUri)
    // On API 26+ sound, lights and vibration come from the channel, so the sound and defaults here
    // matter only on older versions.
    mBuilder.setDefaults(Notification.DEFAULT_ALL)
    mBuilder.color = color

    mBuilder.setContentIntent(pendingIntent)
    // Posting again with the same notificationId replaces the earlier notification rather than
    // adding one.
    notificationManager.notify(notificationId, mBuilder.build())
}

/**
 * Minutes until startHour today while it is still ahead, otherwise until startHour + 12 today.
 * With startHour 9, 07:30 gives 90 and 15:00 gives 360. After 21:00 both targets are past, so the
 * result is negative.
 */
fun getMinutesUntilWindow(): Long {
    val now = Calendar.getInstance()
    val start = Calendar.getInstance()
    val end = Calendar.getInstance()

    // Only hour, minute and second are set; MILLISECOND keeps its current value and toMinutes
    // truncates. With startHour 9 at 07:30:20 the diff is 89 min 40 s, so the result is 89.
    start.set(Calendar.HOUR_OF_DAY, AppConfig.startHour)
    start.set(Calendar.MINUTE, 0)
    start.set(Calendar.SECOND, 0)

    // Calendar is lenient by default, so an hour past 23 rolls into tomorrow: startHour 13 puts
    // this target at 01:00 the next day.
    end.set(Calendar.HOUR_OF_DAY, AppConfig.startHour + 12)
    end.set(Calendar.MINUTE, 0)
    end.set(Calendar.SECOND, 0)

    val currentDate = now.time
    val startDate = start.time
    val endDate = end.time

    var diff = startDate.time - currentDate.time

    // At exactly the start time the diff is 0, so the later target is used.
    if (diff <= 0) {
        diff = endDate.time - currentDate.time
    }

    return TimeUnit.MILLISECONDS.toMinutes(diff)

}


/**
 * The receiver must be non-null: the non-null cast throws when this is null.
 */
fun FragmentActivity?.toggleKeyboard(view: View?) {
    val inputMethodManager =
        this?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Toggling hides the keyboard if it is already showing; a null view passes a null window
    // token.
    inputMethodManager.toggleSoftInputFromWindow(
        view?.windowToken,
        InputMethodManager.SHOW_FORCED, 0
    )
}

/**
 * Hides the keyboard from the focused view's window; any exception is printed and swallowed.
 */
fun hideKeyboard(activity: FragmentActivity) {
    try {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token to hide the keyboard from.
        if (activity.currentFocus == null) return
        // HIDE_NOT_ALWAYS does not hide a keyboard shown with SHOW_FORCED, as toggleKeyboard and
        // showEditTextDialog show it.
        inputMethodManager.hideSoftInputFromWindow(
            activity.currentFocus!!.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Only a positive requestCode starts settings for a result; the default -1 uses a plain start.
 */
fun Activity.openAppSettings(requestCode: Int = -1) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The package: URI points the settings screen at this app's own details page.
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    if (requestCode > 0) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }
}

fun Context.openStoreListing() {
    // The market: scheme opens an installed store app; if none handles it, the catch falls back to
    // the web listing.
    val uri: Uri = Uri.parse("market://details?id=" + this.packageName)
    val marketIntent: Intent = Intent(Intent.ACTION_VIEW, uri)
    // NEW_TASK lets a non-Activity context start the store; NO_HISTORY keeps the store out of this
    // app's back stack.
    val flags =
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_NEW_TASK
    // MULTIPLE_TASK with NEW_DOCUMENT opens the store in its own task, separate from this app's.
    marketIntent.addFlags(flags)
    try {
        startActivity(marketIntent)
    } catch (e: ActivityNotFoundException) {
        // An ActivityNotFoundException from this fallback is not caught and reaches the caller.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}


/**
 * Appends a blank line and this app's store link to the text and lets the user pick a target from
 * a chooser titled Share.
 */
fun Context.shareText(shareText: String) {
    val sendIntent: Intent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(
        Intent.EXTRA_TEXT,
        shareText + "\n\nhttps://play.google.com/store/apps/details?id=" + this.packageName
    )
    sendIntent.type = "text/plain"
    startActivity(Intent.createChooser(sendIntent, "Share"))
}


/**
 * A single uri with null text gets the simple intent; with text it also gets the read and write
 * grants. A list of one goes through the simple intent, and a longer list uses SEND_MULTIPLE. If
 * both uri and uris are null, the !! below throws, the catch logs it, and nothing is shared.
 */
fun shareMedia(context: Context, uri: Uri?=null, uris: ArrayList<Uri>?=null, shareText: String?) {
    try {
        var shareIntent: Intent? = null

        // A non-null uri wins; uris is read only when uri is null.
        if (uri!=null){
            if (shareText == null) {
                shareIntent = createSimpleShareIntent(context, uri, shareText)
            } else {
                shareIntent = createShareIntent(context, uri, shareText)
            }

        }else if (uris!=null){
            if (uris.size == 1) {
                shareIntent = createSimpleShareIntent(context, uris[0], shareText)
            } else {
                // The multiple-stream intent gets its text and type below, like the other
                // branches.
                shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            }
        }

        // EXTRA_TEXT is set again here for every branch, replacing the text the helpers set. A
        // null shareText is concatenated as the text "null".
        shareIntent!!.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            shareText + " https://play.google.com/store/apps/details?id=" + context.packageName
        )
        // Every branch ends with the wildcard type, so targets that accept any kind of file are
        // offered.
        shareIntent.type = "*/*"
        // The chooser has an empty title.
        context.startActivity(Intent.createChooser(shareIntent, ""))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * Send intent with text and one stream but no grant flags; shareMedia adds the read grant
 * afterwards.
 */
fun createSimpleShareIntent(context: Context, uri: Uri?, shareText: String?): Intent {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(
        Intent.EXTRA_TEXT,
        shareText + " https://play.google.com/store/apps/details?id=" + context.packageName
    )
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    return shareIntent
}

/**
 * Like createSimpleShareIntent but with read and write grants on the uri; msg must be non-null.
 */
fun createShareIntent(context: Context, uri: Uri?, msg: String): Intent {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(
        Intent.EXTRA_TEXT,
        msg + " https://play.google.com/store/apps/details?id=" + context.packageName
    )
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    return shareIntent
}

/**
 * Tries the application context first, then this context; any failure, or no active network,
 * yields false.
 */
fun isNetworkAvailable(context: Context): Boolean {
    // Stays null if both lookups throw, and the safe call below turns that into false.
    var connectivityManager: ConnectivityManager? = null
    try {
        connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    } catch (e1: Exception) {
        e1.printStackTrace()
        try {
            connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
    return try {
        val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
        // A network that is still connecting already counts as available.
        activeNetwork?.isConnectedOrConnecting == true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/** Deletes the Firebase Messaging token when ads have been removed. */
fun resetPushTokenIfAdsRemoved() {
    // With the preference unset the default is false, so the token is kept.
    val removeAds: Boolean =
        AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
    // deleteToken returns a Task that is not awaited, so deletion finishes later and a failure is
    // not reported here.
    if (removeAds) {
        FirebaseMessaging.getInstance().deleteToken()
    }
}
