/*
 * Opens a fixed terms page through the web-view base activity, takes the screen title from a
 * string resource, and answers false to shouldLoadInWebView for every URL.
 */
package com.selvinor.referral.ui.learn_more

import android.os.Bundle
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.referral.R

class TermsAndConditionsInviteFriendsActivity : CustomWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUrl("https://referral.example/referral.html", null)
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.invite_and_earn_tnc)
    }

    override fun shouldLoadInWebView(url: String?): Boolean {
        return false
    }
}
