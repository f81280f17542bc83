/*
 * Holds the verification screen's UI state in a StateFlow, together with the member id supplied by
 * the activity and an injected OTP sender.
 */
package com.selvinor.verify_single_sign_on

import androidx.lifecycle.ViewModel
import app.verify.otp.OtpSendWithChannelFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import selvalin.VerifySingleSignOnUiState

@HiltViewModel
public class VerifySingleSignOnViewModel @Inject constructor(
    val otpSender: OtpSendWithChannelFlow,
) : ViewModel() {
    val state: MutableStateFlow<VerifySingleSignOnUiState> =
            MutableStateFlow(VerifySingleSignOnUiState(false, null, false, false, "", "", false))

    /**
     * Set by the activity's onCreate, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var memberId: String

    /**
     * Read-only view of the same flow that state mutates.
     */
    public val uiState: StateFlow<VerifySingleSignOnUiState> = state.asStateFlow()
}
