/*
 * Sends one of two remote requests through the source's host, picked by kind, and wraps the result
 * in Success or Failure. A successful response with a body becomes Success, and anything else
 * becomes Failure built from the error body.
 */
package app.waiting

import app.order.WuzzWaitingActivation
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Success

class WaitingActivationCheck(val source: WuzzRemoteDataSource, val kind: Int) {

    /** Runs the request chosen by [kind] and wraps either its body or the mapped error. */
    suspend fun check(): Any {
        // Only kind 0 selects the waiting-activation check. Every other value, negatives included,
        // falls to the deactivate-reasons request.
        return when (kind) {
            0 -> {
                val futureIfAny = source.getHost().checkWaitingActivation()
                if (futureIfAny.isSuccessful) {
                    val body = futureIfAny.body()
                    if (body != null) {
                        // Three fields of the body are copied into the domain object, so the raw
                        // response body is not returned for this kind.
                        val result = WuzzWaitingActivation(
                            body.isHaveWaitingActivation,
                            body.isAlreadyNotified,
                            body.webViewUrl
                        )
                        Success(result)
                    } else {
                        // A successful response with a null body is still treated as a failure.
                        Failure(ProviderHelpers.toErrorResult(futureIfAny.errorBody()))
                    }
                } else {
                    Failure(ProviderHelpers.toErrorResult(futureIfAny.errorBody()))
                }
            }
            else -> {
                val futureIfAny = source.getHost().getDeactivateReasons()
                if (futureIfAny.isSuccessful) {
                    val body = futureIfAny.body()
                    if (body != null) {
                        // This branch returns the body itself, with no mapping.
                        Success(body)
                    } else {
                        Failure(ProviderHelpers.toErrorResult(futureIfAny.errorBody()))
                    }
                } else {
                    Failure(ProviderHelpers.toErrorResult(futureIfAny.errorBody()))
                }
            }
        }
    }

}
