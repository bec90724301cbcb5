/*
 * Offers two ways forward from this screen. Skip starts MainActivity with a flag and closes this
 * screen. Navigate opens the store listing and leaves this screen in place.
 */
package com.sm.textwriter.activities

import android.content.Intent
import android.os.Bundle
import app.listener.AdCallbackListener
import app.util.openStoreListing
import app.view.binding.DemoBinding

/**
 * Shown instead of the home screen when the app's status changed (isStatusChanged): Navigate opens
 * the store listing, Skip goes on to the home screen.
 */
class DemoActivity : BaseActivity() {

    private lateinit var binding: DemoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.skip.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // MainActivity reads this so it does not send the user straight back here.
            intent.putExtra("comeFromDemo", true)
            launchScreen(intent)
            // Finishing removes this screen from the back stack, so Back from MainActivity does
            // not return here.
            finish()
        }
        binding.navigate.setOnClickListener {
            openStoreListing()
        }
    }

    /**
     * This screen asks for no ad callback.
     */
    override fun getAdCallback(): AdCallbackListener? {
        return null
    }
}
