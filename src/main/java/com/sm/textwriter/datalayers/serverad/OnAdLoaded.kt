/*
 * A callback that receives the outcome of the startup ad as a single boolean.
 */
package com.sm.textwriter.datalayers.serverad

/**
 * Told by BaseActivity.loadStartupAd how the startup ad ended: isLoad is true when an ad filled
 * (reported once it has closed), false when ads can't show or none filled.
 */
interface OnAdLoaded {
    fun adLoad(isLoad: Boolean)
}
