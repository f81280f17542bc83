package com.selvinor.receipt.send_email

import app.account.SignupActions
import android.util.Patterns
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import app.receipt.email.SendReceiptAction
import app.receipt.email.SendReceiptCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SendReceiptRepository
import app.receipt.email.EmailValidationError
import app.receipt.email.SendReceiptUiState
import app.parking4.SyncClient

class SendReceiptViewModel(
    val repository: SendReceiptRepository,
    val analytics: SyncClient,
    val validator: SignupActions
) : ViewModel() {

    /**
     * Starts from the default SendReceiptUiState; screens read the read-only stateFlow.
     */
    val state = MutableStateFlow<SendReceiptUiState>(SendReceiptUiState())
    val stateFlow: StateFlow<SendReceiptUiState> = state.asStateFlow()

    /** Keeps the typed address and clears an earlier validation error. */
    fun onEmailChanged(email: String) {
        state.update { it.copy(email = email, isEmailInvalid = null) }
    }

    /**
     * Sends the receipt of ticket uuid to the typed address once validateEmail accepts it; with
     * onPartner it goes through the partner's API instead of the receipt endpoint.
     */
    fun sendReceipt(uuid: String, onPartner: Boolean) {
        val (isValid, error) = validateEmail(state.value.email)
        if (!isValid) {
            state.update { it.copy(isEmailInvalid = error) }
            return
        }
        viewModelScope.launch(block = SendReceiptCoroutine(this, onPartner, uuid, state.value.email))
    }

    fun dismissErrorDialog() {
        SendReceiptAction(this, 0).invoke()
    }

    fun dismissSuccessDialog() {
        SendReceiptAction(this, 1).invoke()
    }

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
