/*
 * Permission helpers built on ContextCompat and ActivityCompat. hasPermissions checks a whole set,
 * and shouldShowPermissionRationale looks only at the first denied permission of that set.
 * dismissPermissionDialog closes a single dialog reference shared by the whole file and then
 * clears it.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.log.AppLog

/**
 * Returns "" when every permission is granted; shouldShowPermissionRationale reads that as nothing
 * denied.
 */
private fun findFirstDeniedPermission(context: Context, permissions: Array<String>): String {
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return permission
        }
    }
    return ""
}

/**
 * False below API 23 and when all permissions are granted; only the first denied permission is
 * checked.
 */
fun shouldShowPermissionRationale(activity: Activity, permissions: Array<String>): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val permission = findFirstDeniedPermission(activity, permissions)
        if (!TextUtils.isEmpty(permission)) {
            // This Activity method exists only from API 23, which is why the version check above
            // is needed.
            return activity.shouldShowRequestPermissionRationale(permission)
        }
    }
    return false
}

/**
 * Check whether given permissions are granted.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
    // An empty array counts as all granted.
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
    }
    return true
}

fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
    // The system sends the user's answer to the activity's onRequestPermissionsResult with this
    // requestCode, so the caller must pick a code it recognizes there.
    ActivityCompat.requestPermissions(activity, permissions, requestCode)
}

/**
 * One shared dialog reference for the whole file.
 */
private var permissionDialog: Dialog? = null

fun dismissPermissionDialog() {
    try {
        // The reference is cleared whether or not the dialog was showing.
        if (permissionDialog != null && permissionDialog!!.isShowing) permissionDialog!!.dismiss()
        AppLog.log("hideDialogWhenDeniedPermission", "dismiss")
        permissionDialog = null
    } catch (e: Exception) {
        // If dismiss throws, the log call and the clearing are both skipped, and the reference
        // stays set.
        e.printStackTrace()
    }
}
