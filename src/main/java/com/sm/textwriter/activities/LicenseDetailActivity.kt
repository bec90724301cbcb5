/*
 * Shows the HTML license pages bundled under the app's "license" assets folder inside a WebView,
 * under a toolbar titled with the license credits string. onCreate inflates the binding first,
 * because init and everything it calls reach the views through it. init then sets up the toolbar,
 * WebView margins and status bar colour before loadUrl configures the WebView and loads every
 * ".html" asset it finds. The toolbar's end icon is the only way out besides system back.
 */
package com.sm.textwriter.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.listener.AdCallbackListener
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.sm.textwriter.R
import java.io.IOException

class LicenseDetailActivity : BaseActivity() {

    private lateinit var binding: CommanActivityWebviewAllBinding

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun init() {
        setUpToolbar()

        val marginLayoutParams = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes raw pixels, so the 20 px side gaps look narrower on denser screens.
        marginLayoutParams.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = marginLayoutParams

        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        loadUrl()
    }

    private fun loadUrl() {
        binding.wvAll.apply {
            // Passing true also drops cached disk files, so each visit reads the assets fresh.
            clearCache(true)
            settings.builtInZoomControls = true
            // The value is a percentage, not a zoom factor.
            setInitialScale(2)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true

            val licenseFiles = try {
                assets.list("license")
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
            // list can return null, which skips loading entirely.
            if (licenseFiles != null) {
                for (name in licenseFiles) {
                    // Only non-empty names ending in ".html" load, so a file such as "NOTICE.txt"
                    // is ignored.
                    if (!TextUtils.isEmpty(name) && name.endsWith(".html")) {
                        // Each match is loaded in the order the asset listing returns it.
                        loadUrl("file:///android_asset/license/$name")
                    }
                }
            }
        }
    }


    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license_credits)
        binding.ivEnd.visibility = View.VISIBLE
        binding.ivEnd.setOnClickListener { onBackClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    /**
     * Null means this screen registers no ad callback.
     */
    override fun getAdCallback(): AdCallbackListener? {
        return null
    }
}
