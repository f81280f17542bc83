package ticket

import api.ApiHolder
import app.core2.ProviderHelpers
import app.quickbook.QuickBookActionLambda
import app.quickbook.QuickBookApi
import app.quickbook.QuickBookFetchLambda
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * The quick-book calls the receipt screen's view model makes, on the quick-book service in [holder]; the DI
 * component builds one per use case, [kind] naming which. Each call answers a Success or a Failure carrying
 * the backend's error.
 */
class QuickBookUseCase(val kind: Int, private val holder: ApiHolder) {

    /** The receipt of booking [uuid], as a QuickBookHistory. */
    suspend fun getQuickBookHistoryDetail(uuid: String): Any = QuickBookFetchLambda(holder, uuid).getReceipt()

    /** The reasons a user may give for cancelling, as a list of strings (empty when the backend sends none). */
    suspend fun loadCancelReasons(): Result2 {
        val response = (holder.api as QuickBookApi).getCancelReasons()
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Success(body.cancelReasons ?: emptyList<String>())
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    /** Cancels booking [uuid] for [reason]. */
    suspend fun cancelTicket(uuid: String, reason: String): Any = QuickBookActionLambda(holder, reason, uuid).cancelQuickBook()
}
