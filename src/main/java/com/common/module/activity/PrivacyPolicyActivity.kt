/*
 * Shows a web page in a plain screen. onCreate inflates the view binding and calls setContentView
 * before it fills the toolbar and starts the load, because both of those steps read the binding.
 */
package com.common.module.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.module.R

/**
 * Shows the page named by the "url" intent extra in a WebView, under a toolbar with a title and
 * a back icon that closes the screen.
 */
class PrivacyPolicyActivity : AppCompatActivity() {

    private lateinit var binding: CommanActivityWebviewAllBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        loadPage()
    }

    private fun setUpToolbar() {
        // The title is always the privacy policy string, whatever page the extra names.
        binding.tvToolbarTitle.text = getString(R.string.module_privacy_policy)
        binding.ivEnd.visibility = View.VISIBLE
        binding.ivEnd.setOnClickListener { finish() }
    }

    private fun loadPage() {
        // Links followed from the page open in this WebView, not in a browser.
        binding.wvAll.webViewClient = WebViewClient()
        // With no "url" extra, nothing is loaded and the WebView stays blank.
        intent.getStringExtra("url")?.let { binding.wvAll.loadUrl(it) }
    }
}
