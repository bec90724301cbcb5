/*
 * Single-method callback with no arguments and no result.
 */
package app.listener

/**
 * A screen's answer once BaseActivity has gathered ad consent.
 */
interface AdCallbackListener {
    fun onComplete()
}
