/*
 * Sends a receipt e-mail and records the outcome in the view model's state, setting isLoading at
 * the start and clearing it at the end.
 */
package app.receipt.email

import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import com.selvinor.receipt.send_email.SendReceiptViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class SendReceiptCoroutine
constructor(
    private val viewModel: SendReceiptViewModel,
    private val onPartner: Boolean,
    private val email: String,
    private val tripType: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        viewModel.state.update {
            it.copy(isLoading = true)
        }
        // When onPartner is true, the request goes through analytics.sendRequest instead of
        // repository.sendReceipt. Both take the same e-mail and trip type.
        val result = if (!onPartner)
            viewModel.repository.sendReceipt(
                email,
                tripType,
            )
        else viewModel.analytics.sendRequest(
            email,
            tripType,
        )

        when(result) {
            is Success -> {
                viewModel.state.update {
                    it.copy(
                        successSendReceipt = Pair(true, result.value),
                    )
                }
            }
            is Failure -> {
                // A failure reason that is not an ErrorInfo is stored as null, because the cast is
                // a safe cast.
                viewModel.state.update {
                    it.copy(
                        isError = result.reason as? ErrorInfo,
                    )
                }
            }
        }

        // This runs after either branch, so isLoading ends false whichever way the result came
        // out.
        viewModel.state.update {
            it.copy(isLoading = false)
        }
    }
}
