/*
 * Shows a fixed guide page in the shared web view screen, under a title taken from a string
 * resource.
 */
package com.selvinor.create_quick_book.guide

import android.os.Bundle
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.create_quick_book.R

/**
 * Shows the QuickBook guide page in the shared web view.
 */
class QuickBookGuideWebViewActivity : CustomWebViewActivity() {
  override fun getTitleText(): String = getString(R.string.quickbook_guide_title)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    loadUrl("https://promo.example/promo/read-before-quickbook.html", null)
  }

  /**
   * Returns false for every URL, including null.
   */
  override fun shouldLoadInWebView(url: String?): Boolean = false
}
