/*
 * Opens the instruction URL from the "url" extra in the shared web-view screen, using the "title"
 * extra as its title.
 */
package com.selvinor.user_wallet.topup.ovo

import android.os.Bundle
import com.selvinor.base_features.CustomWebViewActivity

class TopUpOvoInstructionDetailsActivity : CustomWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra turns into the string "null", since toString() is called on the nullable
        // result.
        loadUrl(url = intent.getStringExtra("url").toString(), null)
    }

    override fun shouldLoadInWebView(url: String?): Boolean = false
    override fun getTitleText(): String = intent.getStringExtra("title").toString()
}
