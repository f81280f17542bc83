package com.selvinor.login

import app.account.ConfigValueProvider
import app.account.SignupActions
import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.location2.QrCodeWriter
import app.verify.otp.OtpSendFlow
import session.ClearAllSessionUseCase
import login.LoginUiState

class LoginViewModel
@Inject
constructor(
    private val signupActions: SignupActions,
    val configValueProvider: ConfigValueProvider,
    private val qrCodeWriter: QrCodeWriter,
    private val otpSendFlow: OtpSendFlow,
    private val profileTracker: ProfileTracker,
    val clearAllSessionUseCase: ClearAllSessionUseCase,
) : ViewModel() {

    // Public and mutable because LoginActivity updates it directly; uiState is a read-only view of
    // the same flow.
    val _loginState = MutableStateFlow(LoginUiState())
    val uiState = _loginState.asStateFlow()

    // StateFlow replays its latest value to new collectors, so one-shot navigation and error
    // fields are reset after handling; isLoading and isTermsAccepted are kept.
    fun clearNavigation() {
        // update retries the lambda if another update races it, so the lambda must stay free of
        // side effects.
        _loginState.update {
            it.copy(
                loginWithFacebook = false,
                loginWithGoogle = false,
                goToOtp = false,
                updateResource = null,
                goToPrivacyPolicy = false,
                goToTermsAndConditions = false,
                handleError = null
            )
        }
    }

    fun setLoading(isLoading: Boolean) {
        _loginState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    fun showErrorDialog() {
        _loginState.update {
            it.copy(
                showErrorDialog = true
            )
        }
    }

    fun setTermsAccepted(accepted: Boolean) {
        _loginState.update {
            it.copy(
                isTermsAccepted = accepted
            )
        }
    }
}
