/*
 * Shows the privacy policy page in the base web view screen, under a title read from string
 * resources, and starts loading it once the activity is created.
 */
package com.selvinor.privacy_policy

import android.os.Bundle
import com.selvinor.base_features.CustomWebViewActivity

class PrivacyPolicyActivity : CustomWebViewActivity() {

    override fun getTitleText(): String {
        return resources.getString(R.string.privacyPolicy)
    }

    /**
     * Answers false for every URL, null included.
     */
    override fun shouldLoadInWebView(url: String?): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUrl("https://provider.example/legal/privacy-policy/", null)
    }

    companion object {
        const val NO_FLAGS = 0
    }

}
