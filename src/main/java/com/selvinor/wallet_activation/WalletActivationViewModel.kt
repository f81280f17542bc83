package com.selvinor.wallet_activation

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.ovo.PaymentApi
import app.ovo.Wallet
import app.ovo.WalletApi
import api.ApiHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WalletActivationViewModel @Inject constructor(
    private val apiHolder: ApiHolder,
    private val fetchWalletUseCase: WalletApi,
    private val linkWalletUseCase: WalletApi,
    private val activateWalletUseCase: PaymentApi,
    private val checkStatusUseCase: PaymentApi,
) : ViewModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currentWallet: Wallet
    val showLoading = ObservedOnceLiveData<Boolean>()
    val showError = ObservedOnceLiveData<String?>()
    val showSuccess = ObservedOnceLiveData<String?>()
    val openAgreement = ObservedOnceLiveData<String?>()
    val shopeeIdRedirect = ObservedOnceLiveData<Any?>()
    val linkingResult = ObservedOnceLiveData<Boolean?>()
    val activationFailed = ObservedOnceLiveData<Pair<String?, String?>>()
    val pageLoaded = ObservedOnceLiveData<String?>()
    val agreementAccepted = ObservedOnceLiveData<Boolean?>()
    val walletLinked = ObservedOnceLiveData<Pair<Wallet, String?>?>()

    companion object {
        // Both checks ignore case, so a URL ending in "?status=success" also returns true.
        fun isAgreementUrl(url: String): Boolean {
            return url.contains("agreement-notification", ignoreCase = true) ||
                    url.contains("SUCCESS", ignoreCase = true)
        }
    }

}
