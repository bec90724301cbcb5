/*
 * Two dialog builders on Context, one for the ad-free offer and one for the rate request. Each
 * puts its layout in a plain Dialog with a transparent window and wires its buttons to dismiss it;
 * the positive button calls the caller's listener first. The rate dialog also plays a zoom on the
 * smiley row. When the zoom ends, a Handler steps the selected smiley up once every 200 ms and
 * reveals the rate layout at the last step, and every close listener removes the pending steps.
 */
package com.module.utils

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.common.module.utils.SCREEN_WIDTH
import com.hsalf.smilerating.SmileRating
import com.module.R

fun Context.showDialogBuyAdFree(onClickListener: View.OnClickListener) {
    // The receiver must be an Activity context, because a Dialog needs a window token to show.
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.sm_dialog_buy_adfree)
    val mLayoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()

    val window = dialog.window
    if (window != null) {
        // Copying first keeps the window's other attributes, since setAttributes replaces them
        // all.
        mLayoutParams.copyFrom(window.getAttributes())
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // nine tenths of the screen width
        mLayoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        // The MATCH_PARENT width above is overwritten; with SCREEN_WIDTH 1080 the width is 1080 -
        // 108 = 972, and integer division drops any remainder.
        window.setAttributes(mLayoutParams)
    }
    dialog.setCanceledOnTouchOutside(false)
    // Both views must exist in sm_dialog_buy_adfree: findViewById would return null, and the
    // listener calls below would then throw.
    val tvCancel = dialog.findViewById<AppCompatTextView>(R.id.tvCancel)
    val tvBuy = dialog.findViewById<AppCompatTextView>(R.id.tvBuy)
    tvBuy.setOnClickListener {
        // The caller's listener runs before the dialog is dismissed.
        onClickListener.onClick(it)
        dialog.dismiss()
    }
    tvCancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

fun Context.showRateAppDialog(rateNowClickListener: View.OnClickListener) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.sm_dialog_rate_app)
    // Taps outside do not close this dialog, and each close listener below also removes the
    // pending smiley steps.
    dialog.setCanceledOnTouchOutside(false)
    val window = dialog.window
    if (window != null) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    // All five views must exist in sm_dialog_rate_app, just as with the buy dialog.
    val ivCancel = dialog.findViewById<AppCompatImageView>(R.id.ivCancel)
    val tvLater = dialog.findViewById<AppCompatTextView>(R.id.tvLater)
    val tvRateApp = dialog.findViewById<AppCompatTextView>(R.id.tvRateApp)
    val llRateApp = dialog.findViewById<LinearLayout>(R.id.llRateApp)
    val rlMain = dialog.findViewById<RelativeLayout>(R.id.rlMain)
    // Throws if rlMain has no LayoutTransition set in its layout.
    rlMain.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    // The zoom starts at once, and its end listener below starts the smiley stepping.
    val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.list_item_zoom)
    val smileRating = dialog.findViewById<SmileRating>(R.id.ratingView)
    // clearAnimation drops any animation still attached before the new one starts.
    smileRating.clearAnimation()
    smileRating.startAnimation(animation)
    // Posts to the calling thread's Looper, so this function must run on a thread that has one.
    val handler = Handler()
    // steps the selected smiley from 0 up to 4, then reveals the rate layout
    val runnable: Runnable = object : Runnable {
        override fun run() {
            // Any selectedSmile outside 0 to 4 ends the chain without showing llRateApp.
            when (smileRating.selectedSmile) {
                0 -> {
                    smileRating.selectedSmile = 1
                    handler.postDelayed(this, 200)
                }
                1 -> {
                    smileRating.selectedSmile = 2
                    handler.postDelayed(this, 200)
                }
                2 -> {
                    smileRating.selectedSmile = 3
                    handler.postDelayed(this, 200)
                }
                3 -> {
                    smileRating.selectedSmile = 4
                    handler.postDelayed(this, 200)
                }
                4 -> {
                    // Nothing is posted after this run, so the chain ends here with the rate
                    // layout shown.
                    handler.removeCallbacks(this)
                    llRateApp.visibility = View.VISIBLE
                }
            }
        }
    }

    tvLater.setOnClickListener {
        dialog.dismiss()
        // Stops pending steps so the runnable no longer updates views of a dismissed dialog.
        handler.removeCallbacks(runnable)
    }

    tvRateApp.setOnClickListener {
        // The caller acts before the dialog closes, the same order as the buy button uses.
        rateNowClickListener.onClick(it)
        handler.removeCallbacks(runnable)
        dialog.dismiss()
    }
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // Resetting to 0 makes every walk start from the first smiley.
            smileRating.selectedSmile = 0
            // The runnable then advances one smiley every 200 ms through 1, 2, 3 and 4, and
            // llRateApp appears about 1000 ms after the zoom ends.
            handler.postDelayed(runnable, 200)
        }

        override fun onAnimationStart(animation: Animation) {
        }
    })
    ivCancel.setOnClickListener {
        dialog.dismiss()
        handler.removeCallbacks(runnable)
    }
    // Any selection, whatever the smiley, counts as rate now and passes smileRating as the clicked
    // view.
    smileRating.setOnSmileySelectionListener { smiley, reselected ->
        rateNowClickListener.onClick(smileRating)
        handler.removeCallbacks(runnable)
        dialog.dismiss()
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}
