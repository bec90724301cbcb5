/*
 * Keeps one ad data file and a few helpers for device storage. writeDataFile, readDataFile and
 * deleteDataFile all build the same path from the app's data directory and
 * AppConfig.adDataFileName, so a read returns what the last write left there until the file is
 * deleted. The other helpers turn a path into a content or file URI, ask the media scanner to
 * index a file, and find or create the app's folder on external storage. Write and read failures
 * are printed and swallowed, so callers never see an exception from them.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.content.FileProvider

import com.module.R

import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.Writer

/**
 * Replaces the whole ad data file in the app's data directory; readDataFile reads it back and
 * deleteDataFile removes it.
 */
fun writeDataFile(context: Context, mJsonResponse: String) {
    try {
        // FileWriter is opened without the append flag, so it truncates the file first and the old
        // content never survives a write.
        val writer: Writer =
            FileWriter(context.applicationInfo.dataDir.toString() + "/" + AppConfig.adDataFileName)
        writer.use {
            writer.write(mJsonResponse)
            writer.flush()
        }
    } catch (e: IOException) {
        // The caller gets no error, and a later readDataFile returns whatever the file then holds.
        e.printStackTrace()
    }
}


fun readDataFile(context: Context): String {
    try {
        val inputStream: InputStream = FileInputStream(
            File(
                context.applicationInfo.dataDir.toString() + "/" +
                        AppConfig.adDataFileName
            )
        )
        // available() sizes the buffer to the whole file for a single read. A missing file throws
        // FileNotFoundException, an IOException, so "" is returned.
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer, Charsets.UTF_8)
    } catch (e: IOException) {
        e.printStackTrace()
        return ""
    }
}


fun scanMediaFile(context: Context, path: String) {
    val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path)))
    context.sendBroadcast(scanFileIntent)
}

private fun getFileUri(path: String, context: Context): Uri? {
    val file = File(path)
    // A missing file also reports length 0, so missing and empty files both give a null URI.
    return if (file.length() == 0L)
        null
    else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            // This authority must match the FileProvider declared in the manifest.
            FileProvider.getUriForFile(context, "com.sm.textwriter.provider", file)
        else
            Uri.fromFile(file)
}

fun getAppFolder(context: Context): File {
    // The folder name comes from the app_name string, so a different app name points this at a
    // different folder.
    val path =
        Environment.getExternalStorageDirectory().absolutePath + File.separator + context.getString(
            R.string.app_name
        )
    val appFolder = File(path)
    if (!appFolder.exists()) {
        // mkdir creates only the last path level, and its result is ignored.
        appFolder.mkdir()
    }
    return appFolder
}

fun deleteDataFile(context: Context) {

    val deleteFile =
        File(context.applicationInfo.dataDir.toString() + "/" + AppConfig.adDataFileName)

    // A missing file is a no-op, and the Boolean from delete is dropped, so a failed delete goes
    // unnoticed.
    if (deleteFile.exists()) deleteFile.delete()
}
fun getExternalMediaPath(context: Activity): String {
   // Index 0 is the media directory on the primary external volume.
   return context.externalMediaDirs[0].absolutePath
}

fun deleteFile(path:String){
    val deleteFile = File(path)
    if (deleteFile.exists()) deleteFile.delete()
}
