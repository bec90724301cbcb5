/*
 * Holds the display width read once at startup, for code that sizes views from it, such as
 * showDialogBuyAdFree.
 */
package com.common.module.utils

import android.content.Context

/** Width of the display in pixels; 0 until [setBaseWindowDimensions] runs. */
var SCREEN_WIDTH: Int = 0

/** Reads the display width from the context's resources (BaseApplication calls it at start). */
fun setBaseWindowDimensions(context: Context) {
    SCREEN_WIDTH = context.resources.displayMetrics.widthPixels
}
