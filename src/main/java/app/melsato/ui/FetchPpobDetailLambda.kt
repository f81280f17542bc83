/*
 * Resolves a PPOB code through urlResolver and writes the outcome into one of two view model
 * states: purchaseState on failure, payState on success.
 */
package app.melsato.ui

import app.result.Failure
import app.result.Success
import com.selvinor.ppob_menu.PpobViewModel

internal class FetchPpobDetailLambda(
    private val viewModel: PpobViewModel,
    private val ppobCode: String
) {
    suspend fun run() {
        // A Failure reason that is not a String is stored as null.
        when (val ppobDetail = viewModel.urlResolver.buildPpobUrl(ppobCode)) {
            is Failure -> viewModel.purchaseState.value = ppobDetail.reason as? String
            is Success -> viewModel.payState.value = ppobDetail.value as String?
        }
    }
}
