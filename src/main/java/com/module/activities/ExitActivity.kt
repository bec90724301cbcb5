/*
 * Shows a full-window exit confirmation: Yes ends this task's activities, while No or Back closes
 * only this screen. onCreate inflates the binding, wires the buttons, widens the window, loads
 * four zoom animations and sets emoji labels, and onResume then recenters the button row. The
 * binding must exist before initView or onResume touch it.
 */
package com.module.activities

import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.module.R
import com.module.databinding.ActivityExitBinding

class ExitActivity : AppCompatActivity() {
    private lateinit var binding: ActivityExitBinding
    lateinit var zoomAnimationIvAdd1: Animation
    lateinit var zoomAnimationIvAdd2: Animation
    lateinit var zoomAnimationIvAdd3: Animation
    lateinit var zoomAnimationIvAdd4: Animation
    var sad = 0x1F61E
    var happy = 0x1F60A

    private fun initView() {
        binding.btnNo.setOnClickListener {
            finish()
        }
        binding.btnYes.setOnClickListener {
            // finishAffinity also closes the activities beneath this one in the task that share
            // its affinity.
            finishAffinity()
        }

    }

    fun getEmojiByUnicode(codePoint: Int): String {
        // Code points above 0xFFFF, like sad and happy, become a two-char surrogate pair.
        return String(Character.toChars(codePoint))
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // a separate animation instance for each ad view
        zoomAnimationIvAdd1 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
        zoomAnimationIvAdd2 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
        zoomAnimationIvAdd3 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
        zoomAnimationIvAdd4 = AnimationUtils.loadAnimation(this, R.anim.ad_zoom)
        binding.btnYes.text = " Yes " + getEmojiByUnicode(sad)
        binding.btnNo.text = " No " + getEmojiByUnicode(happy)

    }

    override fun onResume() {
        // Fresh RelativeLayout params on each resume center the row vertically and horizontally in
        // its RelativeLayout parent.
        val rlp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.llExitButtonLayout.layoutParams = rlp

        super.onResume()

    }

}
