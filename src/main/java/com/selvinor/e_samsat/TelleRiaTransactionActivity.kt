package com.selvinor.e_samsat

import android.os.Bundle

/**
 * The user's e-Samsat (vehicle tax) transactions, a web page opened from the e-Samsat screen's
 * menu.
 */
class TelleRiaTransactionActivity : com.selvinor.base_features.CustomWebViewActivity() {

  override fun getNavigationIconRes(): Int? = R.drawable.ic_arrow_back_android

  override fun getTitleText(): String = resources.getString(R.string.telleria_tax_payment)

  override fun shouldLoadInWebView(url: String?): Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    loadUrl(TRANSACTIONS_URL, null)
  }

  private companion object {
    const val TRANSACTIONS_URL = "https://samsat.mobile.example/transactions"
  }
}
