package com.selvinor.login

import app.account.ConfigValueProvider
import app.account.SignupActions
import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.location2.QrCodeWriter
import app.verify.otp.OtpSendFlow
import session.ClearAllSessionUseCase
import login.LoginUiState
import login.PhoneLoginFlow

class LoginViewModel
@Inject
constructor(
    val signupActions: SignupActions,
    val configValueProvider: ConfigValueProvider,
    private val qrCodeWriter: QrCodeWriter,
    val otpSendFlow: OtpSendFlow,
    val analytics: ProfileTracker,
    val clearAllSessionUseCase: ClearAllSessionUseCase,
) : ViewModel() {

    // Public and mutable because LoginActivity and the login flows update it directly; uiState is
    // the same flow.
    val _loginState = MutableStateFlow(LoginUiState())
    val uiState = _loginState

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

    fun setPhoneError(isEmpty: Boolean) {
        _loginState.update { it.copy(isPhoneEmptyError = isEmpty) }
    }

    /** Requests an OTP for the number; the result lands in the state (goToOtp or an error). */
    suspend fun submitPhone(phoneNumber: String) {
        PhoneLoginFlow(this, phoneNumber).run()
    }

    /** Asks the screen to load its texts again, in the language just chosen. */
    fun refreshLanguage() {
        _loginState.update { it.copy(updateResource = true) }
    }

    fun setTermsAccepted(accepted: Boolean) {
        _loginState.update {
            it.copy(
                isTermsAccepted = accepted
            )
        }
    }
}
