package app.parking4

import app.core2.ProviderHelpers
import app.quickbook.QuickBookApi
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.quick_book_data.dto.SendQuickBookReceiptRequest
import network.ApiHolder

/**
 * The request SyncClient.sendRequest submits through a holder of the quick-book service: the receipt of
 * booking [uuid] e-mailed to [email]. A non-2xx answer becomes a Failure with the backend's error.
 */
suspend fun ApiHolder.submit(uuid: String, email: String): Result2 {
    val response = (service as QuickBookApi).sendReceiptEmail(SendQuickBookReceiptRequest(email), uuid)
    return if (response.isSuccessful) Success(Unit) else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
}
