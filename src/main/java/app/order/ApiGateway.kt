/*
 * Runs remote requests for a uuid, a date range, a coupon or a feature switch through the data
 * source's platformRepository.callSafely and returns each outcome as a Result2. Most paths unwrap
 * a Success with ResultUnwrapper and convert a Failure with ErrorResultMapper, but sendRequest
 * handles type 0 failures and type 3 successes differently. The type fixed at construction is read
 * on every sendRequest call, and the class holds no other state.
 */
package app.order

import app.coupon3.CouponRequestLambda
import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.parking3.PaymentErrorException
import app.parking3.TicketFeeHasBeenUpdatedException
import app.remote.PagedFetchLambda
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ui.mapError
import app.waiting.GarnoVelLambda
import app.waiting.WuzzAutoActionLambda
import app.waiting.WuzzRemoteDataSource
import app.error.ErrorInfo

class ApiGateway(val client: WuzzRemoteDataSource, val type: Int) {

    // The gateway type selects both the request variant and how its result is mapped.
    suspend fun sendRequest(uuid: String): Result2 {
        // Type 0 passes variant 0 to GarnoVelLambda, type 3 passes 2, type 4 passes 4, and any
        // other type, such as 1 or 5, passes 7.
        return when (type) {
            0 -> {
                // The failure reason must be an ErrorInfo or the casts throw; a title equal to
                // "TicketFeeHasBeenUpdatedException" keeps its message in that exception, and any
                // other title becomes a PaymentErrorException built by mapError.
                when (val response = client.platformRepository.callSafely(GarnoVelLambda(client, uuid, 0)::invoke)) {
                    is Success -> ResultUnwrapper.unwrap(response)
                    is Failure -> Failure(
                        if ((response.reason as ErrorInfo).title == "TicketFeeHasBeenUpdatedException")
                            TicketFeeHasBeenUpdatedException((response.reason as ErrorInfo).message) else
                            PaymentErrorException(mapError(response.reason as ErrorInfo))
                    )
                }
            }
            3 -> when (val response = client.platformRepository.callSafely(GarnoVelLambda(client, uuid, 2)::invoke)) {
                is Success -> {
                    // The success value must be a Triple whose second and third elements are
                    // Strings or the casts throw; the first element is dropped, so ("x", "a", "b")
                    // yields Success("a" to "b").
                    val triple = response.value as Triple<*, *, *>
                    Success((triple.second as String) to (triple.third as String))
                }
                is Failure -> ErrorResultMapper.toErrorResult(response.reason)
            }
            4 -> when (val response = client.platformRepository.callSafely(GarnoVelLambda(client, uuid, 4)::invoke)) {
                is Success -> ResultUnwrapper.unwrap(response)
                is Failure -> ErrorResultMapper.toErrorResult(response.reason)
            }
            else -> when (val response = client.platformRepository.callSafely(GarnoVelLambda(client, uuid, 7)::invoke)) {
                is Success -> ResultUnwrapper.unwrap(response)
                is Failure -> ErrorResultMapper.toErrorResult(response.reason)
            }
        }
    }

    suspend fun fetchRange(fromDate: Int, toDate: Int): Result2 {
        val response = client.platformRepository.callSafely(
            PagedFetchLambda(2, client, fromDate, toDate)::invoke
        )
        return when (response) {
            is Success -> ResultUnwrapper.unwrap(response)
            is Failure -> ErrorResultMapper.toErrorResult(response.reason)
        }
    }

    suspend fun fetchByKey(id: Int, couponCode: String): Result2 {
        // The CouponRequestLambda instance itself is passed to callSafely, not an invoke
        // reference.
        val response = client.platformRepository.callSafely(CouponRequestLambda(client, id, couponCode))
        return when (response) {
            is Success -> ResultUnwrapper.unwrap(response)
            is Failure -> ErrorResultMapper.toErrorResult(response.reason)
        }
    }

    suspend fun setFeature(uuid: String, enabled: Boolean): Result2 {
        // For example, enabled = false sends "disable" with variant 0.
        val action = if (enabled) "enable" else "disable"
        val response = client.platformRepository.callSafely(WuzzAutoActionLambda(client, uuid, action, 0)::invoke)
        return when (response) {
            is Success -> ResultUnwrapper.unwrap(response)
            is Failure -> ErrorResultMapper.toErrorResult(response.reason)
        }
    }
}
