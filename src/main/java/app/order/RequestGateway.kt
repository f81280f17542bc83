package app.order

import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.error.ApprovalErrors
import app.result.Failure
import app.result.Success
import app.waiting.ApprovalLambda
import app.waiting.AutoActionLambda
import app.waiting.SmartTagLambda
import app.waiting.WaitingActivationCheck
import app.widget.WidgetAvailabilityChecker

internal class RequestGateway(
    val app: WidgetAvailabilityChecker,
    val mode: Int,
) {
    suspend fun forwardCode(api: Int): OpBoolean {
        // The last argument selects which request the operation performs.
        val refreshOp = when (mode) {
            // Only mode 1 selects request 0; every other mode selects request 1.
            1 -> SmartTagLambda(app, api, null, 0)
            else -> SmartTagLambda(app, api, null, 1)
        }
        val operationOutcome = app.platformRepository.callSafely(refreshOp)
        val finalOutcome = when (operationOutcome) {
            is Success -> ResultUnwrapper.unwrap(operationOutcome)
            is Failure -> ErrorResultMapper.toErrorResult(operationOutcome.reason)
        }
        return finalOutcome
    }

    suspend fun sendMessage(message: String): Any {
        // Mode 0 sends request 1, modes 3 and 5 send their own number, and every other mode falls
        // back to request 6.
        val refreshOp = when (mode) {
            0 -> ApprovalLambda(app, message, null, 1)
            3 -> ApprovalLambda(app, message, null, 3)
            5 -> ApprovalLambda(app, message, null, 5)
            else -> ApprovalLambda(app, message, null, 6)
        }
        val operationOutcome = app.platformRepository.callSafely(refreshOp)
        val finalOutcome = when (operationOutcome) {
            is Success -> when (mode) {
                0 -> {
                    // Only the exact string "ACCEPT" counts as approval; any other value, null
                    // included, maps to DENIED.
                    if (operationOutcome.value == "ACCEPT") {
                        Success(true)
                    } else {
                        Failure<ApprovalErrors>(ApprovalErrors.DENIED)
                    }
                }
                3 -> {
                    val triple = operationOutcome.value as Triple<*, *, *>
                    // Only a first element of exactly "REJECT" yields the second and third
                    // elements as a pair; any other value, null included, becomes DENIED.
                    if (triple.first as String? == "REJECT") {
                        Success<Pair<String?, String?>>(Pair(triple.second as String?, triple.third as String?))
                    } else {
                        Failure<ApprovalErrors>(ApprovalErrors.DENIED)
                    }
                }
                else -> ResultUnwrapper.unwrap(operationOutcome)
            }
            is Failure -> ErrorResultMapper.toErrorResult(operationOutcome.reason)
        }
        return finalOutcome
    }

    suspend fun setEnabled(feature: String, enabled: Boolean): OpBoolean {
        val action = if (enabled) "enable" else "disable"
        val refreshOp = AutoActionLambda(app, feature, action, null, 1)
        val operationOutcome = app.platformRepository.callSafely(refreshOp)
        val finalOutcome = when (operationOutcome) {
            is Success -> ResultUnwrapper.unwrap(operationOutcome)
            is Failure -> ErrorResultMapper.toErrorResult(operationOutcome.reason)
        }
        return finalOutcome
    }

    suspend fun listItems(): List<*> {
        val refreshOp = WaitingActivationCheck(app, null, 1)
        val operationOutcome = app.platformRepository.callSafely(refreshOp)
        // A failure yields an empty list, so callers cannot tell a failed check from one with no
        // items.
        val finalOutcome = when (operationOutcome) {
            is Success -> ResultUnwrapper.unwrap(operationOutcome).value as List<*>
            is Failure -> emptyList<Any>()
        }
        return finalOutcome
    }
}
