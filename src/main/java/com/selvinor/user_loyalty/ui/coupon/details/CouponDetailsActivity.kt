/*
 * Shows coupon details as a web page: onCreate passes the url from the intent's DetailsCouponUrl
 * extra to loadUrl, under the coupon_details title.
 */
package com.selvinor.user_loyalty.ui.coupon.details

import android.os.Bundle
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.user_loyalty.R

class CouponDetailsActivity : CustomWebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadUrl(intent.getStringExtra("DetailsCouponUrl").toString(), null)
    }

    override fun getTitleText(): String {
        return getString(R.string.coupon_details)
    }

    /**
     * Returns false for every url, null included.
     */
    override fun shouldLoadInWebView(url: String?): Boolean = false
}
