/*
 * successSendReceipt's first flag marks a completed send, and its second value holds that send's
 * result.
 */
package app.receipt.email

import app.error.ErrorInfo

data class SendReceiptUiState(
    val email: String = "",
    val isLoading: Boolean = false,
    val isError: ErrorInfo? = null,
    val successSendReceipt: Pair<Boolean, Any?> = Pair(false, null),
    val isEmailInvalid: EmailValidationError? = null,
)
