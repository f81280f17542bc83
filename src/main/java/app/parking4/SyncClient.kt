package app.parking4

import app.core.ErrorResultMapper
import app.core2.ProviderHelpers
import app.quickbook.QuickBookApi
import app.result.Failure
import app.result.Success
import network.ApiHolder

/**
 * Sync client that executes paired/interval requests with integrated error handling.
 */
class SyncClient(
    // Selects which inquiry handleInquiry performs.
    val mode: Int,
    val api: ApiHolder
) {

    /**
     * On success the result carries the submitted value, not the response body. Failures go
     * through ErrorResultMapper.
     */
    suspend fun sendRequest(key: String, value: String): Any {
        val result = api.errorHandler.callSafely {
            api.submit(value, key)
        }
        return when (result) {
            is Success -> Success(value)
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }

    /**
     * Cancels the unpaid activity [activityUuid] of a quick booking (a booking not paid yet, or its
     * extension). A Success carries true; failures go through ErrorResultMapper.
     */
    suspend fun cancel(activityUuid: String?): Any {
        val result = api.errorHandler.callSafely {
            val response = (api.service as QuickBookApi).cancelActivity(activityUuid.orEmpty())
            if (response.isSuccessful) Success(true) else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
        return when (result) {
            is Success -> result
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }
}
