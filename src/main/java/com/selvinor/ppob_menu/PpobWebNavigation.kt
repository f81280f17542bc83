package com.selvinor.ppob_menu

import android.app.Activity
import android.content.Intent
import com.selvinor.base_features.CustomWebViewActivity

// The toolbar and page steps that the PPOB web screens share.

/** Loads [url] in the screen's WebView; a null address (nothing to show yet) is skipped. */
internal fun CustomWebViewActivity.loadWebContent(url: String?) {
    if (url != null) loadUrl(url, null)
}

internal fun CustomWebViewActivity.refreshPage() = reloadPage()

/** Shares the page now shown through the system chooser. */
internal fun CustomWebViewActivity.handleShare() {
    if (toolbar == null) return
    val url = binding.webView.url ?: return
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, getString(R.string.coupon_detail_share_description_message, url))
    startActivity(Intent.createChooser(send, null))
}

internal fun Activity.navigateToPpobHistory() = startActivity(Intent(this, PpobHistoryActivity::class.java))

/** Leaves the PPOB pages for the screen they were opened from. */
internal fun Activity.goToHomepage() = finish()
