/*
 * Shows the loan page in a web view once coupon data has loaded. onCreate subscribes to the view
 * model's events, logs a device-info event and starts the load. A Loaded event opens the page for
 * the returned phone id. Error closes the screen, and Warning shows its message as a long toast
 * before closing. Injection runs from a context-available listener and sets contextHolder at most
 * once.
 */
package com.selvinor.loan

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.selvinor.base_features.CustomWebViewActivity
import app.core2.ApplicationComponent
import app.loan.LoanInjector

class LoanActivity : CustomWebViewActivity() {
    companion object {
        private const val defaultCode: Int = 0
    }

    private val viewModel: LoanViewModel by viewModels()

    private var injected = false

    init {
        // Dependencies are injected once a context becomes available.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        // The flag keeps a repeated call from replacing contextHolder. The `as` casts throw
        // ClassCastException if the component lacks either interface.
        if (!injected) {
            injected = true
            contextHolder =
                ((generatedComponent() as LoanInjector) as ApplicationComponent).createApiService()
        }
    }

    public override fun getNavigationIconRes(): Int? {
        return R.drawable.ic_back_arrow
    }

    public override fun getTitleText(): String {
        return getString(R.string.loan)
    }

    override fun shouldLoadInWebView(urlString: String?): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.liveEvent.observe(this, ::handleEvent)
        viewModel.trackTechnicalEvent()
        viewModel.loadCouponList()
    }

    private fun handleEvent(event: LoanViewModelEvent?) {
        when (event) {
            is LoanViewModelEvent.Loaded -> {
                loadWebView(event.phoneId)
            }

            is LoanViewModelEvent.Error -> {
                finish()
            }

            is LoanViewModelEvent.Warning -> {
                event.message.toast()
                finish()
            }

            null -> {}
        }
    }

    /** Opens the loan page for the signed-in phone number. */
    private fun loadWebView(phoneId: String) {
        // Uri.encode escapes reserved characters so the id stays one query value; for example
        // "+15550100" becomes "%2B15550100".
        loadUrl(LOAN_URL + Uri.encode(phoneId), null)
    }

    private fun String.toast() {
        Toast.makeText(this@LoanActivity, this, Toast.LENGTH_LONG).show()
    }
}

private const val LOAN_URL = "https://loan.mobile.example/?phone="
