package com.selvinor.receipt.send_email

import app.account.SignupActions
import android.util.Patterns
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.melsato.ResolverRepository
import app.receipt.email.EmailValidationError
import app.receipt.email.SendReceiptUiState
import app.parking4.SyncClient

class SendReceiptViewModel(
    private val resolverRepository: ResolverRepository,
    val analytics: SyncClient,
    val validator: SignupActions
) : ViewModel() {

    /**
     * Starts from the default SendReceiptUiState; outside code only sees the read-only stateFlow.
     */
    private val _state = MutableStateFlow<SendReceiptUiState>(SendReceiptUiState())
    val stateFlow: StateFlow<SendReceiptUiState> = _state.asStateFlow()

    companion object {
        fun validateEmail(email: String): Pair<Boolean, EmailValidationError?> {
            return when {
                email.isEmpty() -> Pair(false, EmailValidationError.EMPTY_FIELD)
                !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches() -> Pair(false, EmailValidationError.INVALID_EMAIL_FORMAT)
                else -> Pair(true, null)
            }
        }
    }
}
