/*
 * Opens the fixed terms-and-conditions URL in the shared web view screen, titled from a string
 * resource, and start() launches it from any Context.
 */
package com.selvinor.terms_and_conditions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selvinor.base_features.CustomWebViewActivity

class TermsAndConditionsActivity : CustomWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUrl("https://company.example/legal/terms-conditions/", null)
    }

    /**
     * This returns false for every url, whatever the url is.
     */
    override fun shouldLoadInWebView(url: String?) = false

    override fun getTitleText() = getString(R.string.terms_and_condition)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TermsAndConditionsActivity::class.java))
        }
    }
}
