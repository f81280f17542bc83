package com.selvinor.wallet_activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ovo.OvoLoginRepository
import app.remote.SingleFetchLambda
import app.result.Failure
import app.result.Result2
import app.result.Success
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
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
    val activationFailed = ObservedOnceLiveData<Any>()
    val pageLoaded = ObservedOnceLiveData<String?>()
    val agreementAccepted = ObservedOnceLiveData<Boolean?>()
    val walletLinked = ObservedOnceLiveData<Pair<Wallet, String?>?>()
    /** A wallet page to open with its referer, as "<url>,<referer>". */
    val activationCheck = ObservedOnceLiveData<String>()

    /** Creates the wallet at the backend (the DI hands it in as [apiHolder]'s api). */
    val loginRepository: OvoLoginRepository
        get() = apiHolder.api as OvoLoginRepository

    /** The wallet [id] as the backend has it now. */
    suspend fun syncWallet(id: Int): Result2 = SingleFetchLambda(2, fetchWalletUseCase.client, id)()

    /**
     * Once the wallet's page has called back, the wallet is read again: an active one is linked, one still pending
     * ends the screen without a result.
     */
    fun confirmLinking(): Job = viewModelScope.launch {
        showLoading.value = true
        val result = syncWallet(currentWallet.id ?: 0)
        showLoading.value = false
        when (result) {
            is Success -> (result.value as Wallet).let { if (it.isPending) linkingResult.value = false else walletLinked.value = it to null }
            is Failure -> activationFailed.value = result.reason
        }
    }

    companion object {
        // Both checks ignore case, so a URL ending in "?status=success" also returns true.
        /** A wallet page that the screen opens itself (a web address). */
        fun isWalletUrl(url: String): Boolean = url.startsWith("https://") || url.startsWith("http://")

        fun isAgreementUrl(url: String): Boolean {
            return url.contains("agreement-notification", ignoreCase = true) ||
                    url.contains("SUCCESS", ignoreCase = true)
        }
    }

}
