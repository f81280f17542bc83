/*
 * Wraps two booking actions, cancellation and sending the receipt e-mail, each as a single call on
 * the QuickBookApi behind the holder that sends the stored booking id and token. Both return an
 * untyped Any that holds either Success(true) or a Failure.
 */
package app.quickbook

import api.ApiHolder
import com.selvinor.quick_book_data.dto.CancelQuickBookRequest
import com.selvinor.quick_book_data.dto.SendQuickBookReceiptRequest
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Success

/**
 * The holder's api must be a QuickBookApi, or each cast below throws ClassCastException.
 * quickBookId goes into the request body and token is passed as uuid.
 */
class QuickBookActionLambda(
    private val holder: ApiHolder,
    private val quickBookId: String,
    private val token: String,
) {
    suspend fun cancelQuickBook(): Any {
        val response = (holder.api as QuickBookApi).cancelQuickBook(
            uuid = token,
            request = CancelQuickBookRequest(quickBookId),
        )
        // Only a successful response whose status is exactly 200 gives Success(true). Any other
        // status goes to a Failure built from the error body.
        return if (response.isSuccessful && response.code() == 200) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    suspend fun sendReceiptEmail(): Any {
        val response = (holder.api as QuickBookApi).sendReceiptEmail(
            request = SendQuickBookReceiptRequest(quickBookId),
            uuid = token,
        )
        return if (response.isSuccessful && response.code() == 200) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
