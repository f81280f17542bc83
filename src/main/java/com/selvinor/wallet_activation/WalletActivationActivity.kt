/*
 * Drives wallet linking inside a web view. onCreate reads WalletActivationApiData from the intent
 * and runs WalletActivationLoader once per view model, then reacts to the view model's
 * ObservedOnceLiveData events by loading pages, toggling the loader, showing errors or dialogs and
 * finishing. shouldLoadInWebView picks out each wallet's callback address and sets pageLoaded or
 * agreementAccepted. Their observers call confirmLinking, which re-reads the wallet and answers
 * through walletLinked, linkingResult or activationFailed. All of this state lives in the shared
 * view model, and currentWallet must be set before any address is checked.
 */
package com.selvinor.wallet_activation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.ovo.Wallet
import android.webkit.WebView
import app.core.handleWalletStatus
import app.dialog.DialogHelper
import app.ovo.WalletErrorInfo
import app.payment4.PaymentError
import app.wallet.activation.WalletActivationApiData
import app.wallet.activation.WalletActivationLoader
import com.selvinor.base_features.CustomWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WalletActivationActivity : CustomWebViewActivity() {

    /**
     * Activity-scoped, so the same instance and its pending events survive a rotation.
     */
    private val viewModel: WalletActivationViewModel by viewModels()

    /**
     * Reads the extra the same way onCreate does: a title of "OVO" gives "Activate OVO", while a
     * missing extra, a null title or any exception gives "Activate Wallet".
     */
    override fun getTitleText(): String {
        return try {
            // From API 33 the typed overload is used; older releases use the untyped call with a
            // safe cast, so an extra of another type yields null rather than a crash.
            val apiData = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("WalletActivationApiData", WalletActivationApiData::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("WalletActivationApiData") as? WalletActivationApiData
            }
            "Activate ${apiData?.title ?: "Wallet"}"
        } catch (e: Exception) {
            e.printStackTrace()
            "Activate Wallet"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every observer below is registered before the loader is launched at the end, so each one
        // is in place when the loader starts emitting.
        super.onCreate(savedInstanceState)

        // Observe ViewModel state
        viewModel.openAgreement.observe(this) { url ->
            url?.let {
                // The agreement page loads with no extra headers.
                loadUrl(it, null)
            }
        }

        viewModel.shopeeIdRedirect.observe(this) { _ ->
            customLoader.start()
        }

        // A true result sets RESULT_OK. False, which confirmLinking emits for a still-pending
        // wallet, or null finishes with whatever result was already set.
        viewModel.linkingResult.observe(this) { isSuccess ->
            if (isSuccess == true) setResult(android.app.Activity.RESULT_OK)
            finish()
        }

        // confirmLinking always pairs the wallet with a null message, so on that path
        // onWalletLinked shows no toast.
        viewModel.walletLinked.observe(this) { walletLinked: Pair<Wallet, String?>? ->
            walletLinked?.let { (wallet, message) ->
                onWalletLinked(wallet, message)
            }
        }

        viewModel.showLoading.observe(this) { show ->
            if (show) {
                customLoader.start()
            } else {
                customLoader.stop()
            }
        }

        // A wallet with a signed message gets its page as a form post of "Message=<encoded>".
        viewModel.showSuccess.observe(this) { data ->
            data?.split(",")?.let { (url, body) ->
                if (isWebViewAvailable(this)) (binding.webView as WebView).postUrl(url, body.toByteArray())
            }
        }

        // The loader is stopped here, but confirmLinking sets showLoading to true again while it
        // re-reads the wallet.
        viewModel.pageLoaded.observe(this) { url ->
            url?.let {
                customLoader.stop()
                viewModel.confirmLinking()
            }
        }

        // Only true continues. The false that ShopeePay's result=201 sets is ignored here.
        viewModel.agreementAccepted.observe(this) { accepted ->
            if (accepted == true) {
                customLoader.start()
                viewModel.confirmLinking()
            }
        }

        // An error toast ends the screen without setting a result.
        viewModel.showError.observe(this) { errorMessage ->
            errorMessage?.let { error ->
                ToastUtil(this, error)
                finish()
            }
        }

        // Wallet errors get their own dialogs (handleWalletStatus); any other failure an error
        // dialog. Closing either finishes the activity.
        viewModel.activationFailed.observe(this) { reason ->
            if (reason is WalletErrorInfo) handleWalletStatus(this, supportFragmentManager, reason) { finish() }
            else DialogHelper.showUiState(this, supportFragmentManager, reason as PaymentError, onCancel = { finish() })
        }

        // An OVO or Sakuku page opens with its raw address as referer.
        viewModel.activationCheck.observe(this) { data ->
            val (url, referer) = data.split(",")
            loadUrl(url, hashMapOf("referer" to referer))
        }

        // Parse intent data
        val apiData = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("WalletActivationApiData", WalletActivationApiData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("WalletActivationApiData") as? WalletActivationApiData
        }

        // Start the activation in the ViewModel's scope, once per view model: one kept across a
        // rotation has already set showLoading.
        viewModel.viewModelScope.launch {
            // With no extra, nothing is launched and the loader never shows.
            if (apiData != null && viewModel.showLoading.value == null) {
                viewModel.showLoading.value = true
                // Invoking the loader suspends until it finishes, and only then is showLoading
                // cleared.
                WalletActivationLoader(viewModel, apiData)()
                viewModel.showLoading.value = false
            }
        }
    }

    /** A linked wallet ends the screen with RESULT_OK, after its message if there is one. */
    private fun onWalletLinked(wallet: Wallet, message: String?) {
        message?.let { ToastUtil(this, it) }
        setResult(android.app.Activity.RESULT_OK)
        finish()
    }

    /**
     * Branches are tried in order and the first wallet type that matches decides. A null url
     * becomes the string "null", which matches none of the address tests.
     */
    override fun shouldLoadInWebView(url: String?): Boolean {
        val link = url.toString()
        // Handle Ovo link creation callback
        if (viewModel.currentWallet.isOvo() && link.matches("^https://.*app\\.example.*".toRegex())) {
            // For OVO, an https address whose whole text matches the "app.example" pattern is the
            // callback; it is handed to pageLoaded, which leads to confirmLinking.
            viewModel.viewModelScope.launch {
                viewModel.pageLoaded.value = link
            }
            return true
        } else if (viewModel.currentWallet.paymentMethod == "SAKUKU" && link.matches(
                "^https://.*app\\.example.*".toRegex()
            )
        ) {
            viewModel.viewModelScope.launch {
                viewModel.pageLoaded.value = link
            }
            return true
        } else if (viewModel.currentWallet.isShopeePay()) {
            when {
                link.startsWith("shopeeid://") -> {
                    viewModel.shopeeIdRedirect.value = Any()
                    return true
                }

                // All three markers must be present, as in
                // "...result=100&LinkingReferenceId=7&authCode=x". That address still returns
                // false, but it also triggers confirmLinking.
                link.contains("result=100") && link.contains("LinkingReferenceId") && link.contains("authCode") -> {
                    viewModel.viewModelScope.launch {
                        viewModel.pageLoaded.value = link
                    }
                    return false
                }

                // This sets agreementAccepted to false, which its observer drops.
                link.contains("result=201") -> {
                    viewModel.agreementAccepted.value = false
                    return false
                }

                else -> {
                    return false
                }
            }
        } else if (viewModel.currentWallet.paymentMethod == "TCASH" && link.matches("^https://.*app\\.example.*".toRegex())) {
            viewModel.viewModelScope.launch {
                viewModel.pageLoaded.value = link
            }
            return true
        } else if ((viewModel.currentWallet.isDana() || viewModel.currentWallet.isMidtrans())) {
            // The check ignores case, so an address containing "success" also counts; this sets
            // agreementAccepted to true, which starts the loader and confirmLinking.
            if (WalletActivationViewModel.isAgreementUrl(link)) {
                viewModel.agreementAccepted.value = true
                return true
            }
        }

        // Dana or Midtrans addresses that are not agreement pages, and wallets of any other type,
        // end here.
        return false
    }


}
