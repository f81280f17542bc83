/*
 * Packs three actions into one no-argument callback chosen by caseIndex. The first constructor
 * serves cases 0 and 1, storing the scope, edge callback and PagerState. The second fixes
 * caseIndex at 2 and reuses the same untyped fields for the view model, an email string and the UI
 * state. invoke casts each field back to what its case stored, so the first constructor must get 0
 * or 1.
 */
package app.howtouse

import app.receipt.email.EmailValidationError
import app.receipt.email.SendReceiptCoroutine
import app.receipt.email.SendReceiptUiState
import com.selvinor.receipt.send_email.SendReceiptViewModel
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

/**
 * Steps the flow back or forward, or validates the email and sends the receipt.
 */
class SendReceiptAction : () -> Unit {
    val caseIndex: Int
    val owner: Any?
    val flag: Boolean
    val callback: Any?
    val holder: Any?

    constructor(
        scope: CoroutineScope,
        flag: Boolean,
        callback: () -> Unit,
        steps: PagerState,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        owner = scope
        this.flag = flag
        this.callback = callback
        holder = steps
    }

    constructor(
        model: SendReceiptViewModel,
        email: String,
        flag: Boolean,
        state: MutableState<SendReceiptUiState>,
    ) {
        caseIndex = 2
        owner = model
        callback = email
        this.flag = flag
        holder = state
    }

    override fun invoke() {
        when (caseIndex) {
            // Cases 0 and 1 only launch a coroutine in owner and return; flag decides whether that
            // coroutine calls the callback or turns the page.
            0 -> {
                (owner as CoroutineScope).launch(
                    block = StepBackwardSuspend(
                        flag,
                        callback as () -> Unit,
                        holder as PagerState,
                    )
                )
            }
            1 -> {
                (owner as CoroutineScope).launch(
                    block = StepForwardSuspend(
                        flag,
                        callback as () -> Unit,
                        holder as PagerState,
                    )
                )
            }
            else -> {
                val state = holder as MutableState<SendReceiptUiState>
                val currentEmail = state.value.email
                val model = owner as SendReceiptViewModel
                val email = callback as String

                val stateFlow = model.state
                // Clears any earlier error with a compare-and-set loop that retries until the copy
                // is written over the value it read, so a concurrent update is not lost.
                while (true) {
                    val value = stateFlow.value
                    if (stateFlow.compareAndSet(value, value.copy(isEmailInvalid = null))) break
                }
                // The address checked is currentEmail from the UI state; the constructor's email
                // travels separately into SendReceiptCoroutine.
                if (SendReceiptViewModel.validateEmail(currentEmail).first) {
                    model.viewModelScope.launch(
                        block = SendReceiptCoroutine(model, flag, email, currentEmail)
                    )
                } else {
                    // On failure validateEmail runs again, and its second element, cast to a
                    // nullable EmailValidationError, is written with the same retry loop.
                    val error = SendReceiptViewModel.validateEmail(currentEmail).second as EmailValidationError?
                    while (true) {
                        val value = stateFlow.value
                        if (stateFlow.compareAndSet(value, value.copy(isEmailInvalid = error))) break
                    }
                }
            }
        }
    }
}
