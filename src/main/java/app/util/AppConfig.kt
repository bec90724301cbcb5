/*
 * Holds shared constants and mutable process-wide values, including directory paths built under
 * external storage and screen size fields.
 */
package app.util

import android.os.Environment

import java.io.File

object AppConfig {
    val adDataFileName = "adDataFile"
    val launchedFromNotifKey = "launchedFromNotif"
    private val appDirectory =
        Environment.getExternalStorageDirectory().toString() + File.separator + "Photo Blender"
    private val imagesDirectory = appDirectory + File.separator + "Photo Blender Images"
    private val tempDirectory = appDirectory + File.separator + ".temp"
    val startHour = 9
    var notifLaunched = false
    /**
     * Both sizes start at zero until assigned.
     */
    var screenWidth = 0
    var screenHeight = 0
}
