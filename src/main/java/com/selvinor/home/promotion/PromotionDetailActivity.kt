/*
 * Shows a promotion page in a web view screen: start puts the URL under the DetailsPromotionUrl
 * extra, and onCreate reads it back and loads it under the promotion title.
 */
package com.selvinor.home.promotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selvinor.base_features.CustomWebViewActivity

class PromotionDetailActivity: CustomWebViewActivity() {
    override fun getTitleText(): String = getString(R.string.promotion_detail)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUrl(intent.getStringExtra(DetailsPromotionUrl).toString(), null)
    }

    override fun shouldLoadInWebView(url: String?) = false

    companion object {
        /**
         * The extra key that start writes and onCreate reads; both sides must use this constant.
         */
        const val DetailsPromotionUrl = "DetailsPromotionUrl"

        // Opens the promotion page at url.
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, PromotionDetailActivity::class.java).putExtra(DetailsPromotionUrl, url))
        }
    }
}
