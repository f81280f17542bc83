/*
 * RequestGateway builds one remote operation object per call, choosing its variant from the mode
 * passed to the constructor, and runs it through app.platformRepository.callSafely. Each method
 * then turns the outcome into its return value: ResultUnwrapper unwraps successes, or the method
 * checks them against an expected reply, and ErrorResultMapper converts failures. listItems is the
 * exception, returning an empty list on failure. Because mode is fixed at construction, one
 * instance issues the same variant of each request on every call.
 */
package app.order

import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.error.ApprovalErrors
import app.result.Failure
import app.result.Success
import app.result.Result2
import app.waiting.GarnoVelLambda
import app.waiting.WuzzAutoActionLambda
import app.waiting.WuzzRemoteDataSource
import app.waiting.WuzzSmartTagLambda
import app.waiting.WaitingActivationCheck

class RequestGateway(
    val app: WuzzRemoteDataSource,
    val mode: Int,
) {
    suspend fun forwardCode(api: Int): Result2 {
        // The last argument selects which request the operation performs.
        val refreshOp = when (mode) {
            // Mode 1 maps to variant 0, and every other mode, including 0, maps to variant 1.
            1 -> WuzzSmartTagLambda(app, api, 0)
            else -> WuzzSmartTagLambda(app, api, 1)
        }
        val operationOutcome = app.platformRepository.callSafely(refreshOp::invoke)
        val finalOutcome = when (operationOutcome) {
            is Success -> ResultUnwrapper.unwrap(operationOutcome)
            is Failure -> ErrorResultMapper.toErrorResult(operationOutcome.reason)
        }
        return finalOutcome
    }

    suspend fun sendMessage(message: String): Any {
        val refreshOp = when (mode) {
            // Modes 0, 3 and 5 pass their own number, and any other mode, such as 2, falls back to
            // 6.
            0 -> GarnoVelLambda(app, message, 1)
            3 -> GarnoVelLambda(app, message, 3)
            5 -> GarnoVelLambda(app, message, 5)
            else -> GarnoVelLambda(app, message, 6)
        }
        val operationOutcome = app.platformRepository.callSafely(refreshOp::invoke)
        val finalOutcome = when (operationOutcome) {
            is Success -> when (mode) {
                0 -> {
                    // In mode 0 only the exact reply ACCEPT counts as success, and any other
                    // value, including null, becomes a DENIED failure.
                    if (operationOutcome.value == "ACCEPT") {
                        Success(true)
                    } else {
                        Failure(ApprovalErrors.DENIED)
                    }
                }
                3 -> {
                    // Mode 3 expects a Triple, and this cast runs outside callSafely, so a value
                    // of another type makes sendMessage throw ClassCastException.
                    val triple = operationOutcome.value as Triple<*, *, *>
                    // Success requires the first element to be REJECT, and the other two elements
                    // are returned as a Pair, so (REJECT, a, b) gives Pair(a, b).
                    if (triple.first as String? == "REJECT") {
                        Success(Pair(triple.second as String?, triple.third as String?))
                    } else {
                        Failure(ApprovalErrors.DENIED)
                    }
                }
                else -> ResultUnwrapper.unwrap(operationOutcome)
            }
            is Failure -> ErrorResultMapper.toErrorResult(operationOutcome.reason)
        }
        return finalOutcome
    }

    suspend fun setEnabled(feature: String, enabled: Boolean): Result2 {
        // The Boolean becomes the action word passed to WuzzAutoActionLambda, so true gives enable
        // and false gives disable.
        val action = if (enabled) "enable" else "disable"
        val refreshOp = WuzzAutoActionLambda(app, feature, action, 1)
        val operationOutcome = app.platformRepository.callSafely(refreshOp::invoke)
        val finalOutcome = when (operationOutcome) {
            is Success -> ResultUnwrapper.unwrap(operationOutcome)
            is Failure -> ErrorResultMapper.toErrorResult(operationOutcome.reason)
        }
        return finalOutcome
    }

    suspend fun listItems(): List<*> {
        val refreshOp = WaitingActivationCheck(app, 1)
        val operationOutcome = app.platformRepository.callSafely { refreshOp.check() as Result2 }
        val finalOutcome = when (operationOutcome) {
            is Success -> ResultUnwrapper.unwrap(operationOutcome).value as List<*>
            is Failure -> emptyList<Any>()
        }
        return finalOutcome
    }
}
