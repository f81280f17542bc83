/*
 * Opens the URL from the "url" extra in the shared web-view screen, titled by the "title" extra.
 */
package com.selvinor.user_wallet.topup

import android.os.Bundle
import com.selvinor.base_features.CustomWebViewActivity

class TopUpWalletActivity : CustomWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes the string "null", because toString() is called on a nullable
        // result.
        loadUrl(url = intent.getStringExtra("url").toString(), null)
    }

    override fun shouldLoadInWebView(url: String?): Boolean = false
    override fun getTitleText(): String = intent.getStringExtra("title").toString()
}
