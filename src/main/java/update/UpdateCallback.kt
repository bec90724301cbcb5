package update

import android.content.pm.PackageInfo

/** Receives what [UpdateChecker.check] read from the store page. */
interface UpdateCallback {
    /**
     * [playStoreVersion] and [playStoreDate] are the published version and its date; [isPublish]
     * is true when that version is newer than [packageInfo]'s versionName. Called on the main
     * thread, and only when both values could be read.
     */
    fun onUpdateInfo(
        packageInfo: PackageInfo,
        playStoreVersion: String?,
        playStoreDate: String?,
        isPublish: Boolean
    )
}
