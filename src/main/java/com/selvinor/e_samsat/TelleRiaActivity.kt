/*
 * Runs a tax payment page in the shared web view screen, backed by a view model whose scope starts
 * two coroutines at creation. Dependencies are injected once, as soon as a context is available,
 * which comes before onCreate. One toolbar menu item opens the transaction screen, and the other
 * only consumes the click. Loading and error events from the view model both reset the toolbar
 * title; a loading value goes to a string callback, and an error goes to a long toast.
 */
package com.selvinor.e_samsat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomWebViewActivity
import app.core2.ApplicationComponent
import app.samsat.SamsatInjector
import kotlinx.coroutines.launch
import telleria.ui.TelleRiaLoadCoroutine
import telleria.ui.TelleRiaRefreshCoroutine
import telleria.ui.TelleRiaStringCallback

class TelleRiaActivity : CustomWebViewActivity() {

  override fun getNavigationIconRes(): Int? = R.drawable.ic_arrow_back_android

  companion object {
    const val STATE_NONE = 0
  }

  internal val viewModel: TelleRiaViewModel by viewModels()

  private var injected = false

  init {
    addOnContextAvailableListener { inject() }
  }

  override fun inject() {
    // The flag stops repeated calls, from the listener or elsewhere, from building the service
    // twice.
    if (!injected) {
      injected = true

      val applicationComponent = (this.generatedComponent() as SamsatInjector) as ApplicationComponent
      contextHolder = applicationComponent.createApiService()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Both coroutines run in viewModelScope and end only when the view model is cleared, not when
    // this activity is destroyed.
    viewModel.viewModelScope.launch(block = TelleRiaLoadCoroutine(viewModel))

    viewModel.viewModelScope.launch(block = TelleRiaRefreshCoroutine(viewModel))

    toolbar?.apply {
      inflateMenu(R.menu.telleria_menu)
      menu.findItem(R.id.menuProfilTransactions).setOnMenuItemClickListener {
        navigateTo(newIntent(this@TelleRiaActivity, TelleRiaTransactionActivity::class.java))
        true
      }
      menu.findItem(R.id.menuProfilChangePayment).setOnMenuItemClickListener {
        true
      }
    }

    // The loaded e-Samsat address resets the collapsing toolbar to STATE_NONE and opens the page.
    viewModel.loadingEvent.observe(this, { isLoading ->
      setCollapsingToolbarState(STATE_NONE); TelleRiaStringCallback(this, 0)(isLoading)
    })

    viewModel.errorEvent.observe(this, { error ->
      setCollapsingToolbarState(STATE_NONE)
      showErrorMessage(error)
    })
  }

  override fun getTitleText(): String = resources.getString(R.string.telleria_tax_payment)

  override fun shouldLoadInWebView(url: String?): Boolean = false

  private fun newIntent(context: Context, target: Class<*>): Intent = Intent(context, target)

  private fun navigateTo(intent: Intent) = startActivity(intent)

  /** STATE_NONE shows the toolbar expanded with its title, as the screen starts. */
  private fun setCollapsingToolbarState(state: Int) {
    // Any state other than STATE_NONE leaves the toolbar unchanged.
    if (state == STATE_NONE) toolbar?.title = getTitleText()
  }

  private fun showErrorMessage(message: String?) {
    // Null or empty messages show no toast.
    if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
  }
}
