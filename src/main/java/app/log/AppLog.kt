/*
 * A single pass-through: each call writes one debug line under the caller's tag.
 */
package app.log

import android.util.Log

/**
 * Debug logging through android.util.Log.
 */
object AppLog {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
