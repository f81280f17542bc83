package app.waiting

import app.order.WuzzWaitingActivation
import errors.toErrorResult
import app.result.Failure
import app.result.Success
import app.widget.WidgetAvailabilityChecker

class WaitingActivationCheck(val source: WidgetAvailabilityChecker, val kind: Int) {

    /** Runs the request chosen by [kind] and wraps either its body or the mapped error. */
    suspend fun check(): Any {
        return when (kind) {
            0 -> {
                // Throws ClassCastException when the host is not a WuzzRemoteDataSource; there is
                // no fallback.
                val futureIfAny = (source.host as WuzzRemoteDataSource).getWuzzWaitingActivationResult()
                if (futureIfAny.raw.isSuccessful) {
                    val body = futureIfAny.body
                    // A successful response with no body still counts as a failure, built from the
                    // response's error.
                    if (body != null) {
                        // Kind 0 copies only these three fields into a WuzzWaitingActivation.
                        val result = WuzzWaitingActivation(
                            body.isHaveWaitingActivation,
                            body.isAlreadyNotified,
                            body.webViewUrl
                        )
                        Success(result)
                    } else {
                        Failure(futureIfAny.error.toErrorResult())
                    }
                } else {
                    Failure(futureIfAny.error.toErrorResult())
                }
            }
            else -> {
                // Every kind other than 0 runs the status request and wraps its body as is.
                val futureIfAny = (source.host as WuzzRemoteDataSource).getWuzzStatusResult()
                if (futureIfAny.raw.isSuccessful) {
                    val body = futureIfAny.body
                    if (body != null) {
                        Success(body)
                    } else {
                        Failure(futureIfAny.error.toErrorResult())
                    }
                } else {
                    Failure(futureIfAny.error.toErrorResult())
                }
            }
        }
    }

}
