package com.selvinor.drabelio.guide

import android.os.Bundle
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.drabelio.R

/**
 * Shows the on-street parking guide page in the shared web view (the create-ticket screen's "read" link).
 */
class OnStreetGuideWebViewActivity : CustomWebViewActivity() {
    override fun getTitleText(): String = getString(R.string.on_street_guide_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUrl("https://promo.example/promo/read-before-on-street.html", null)
    }

    /** The guide's links stay out of the web view. */
    override fun shouldLoadInWebView(url: String?): Boolean = false
}
