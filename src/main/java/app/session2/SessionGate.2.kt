package app.session2

// The member of SessionGate whose waiting-activation calls are not written yet, moved out of
// SessionGate.kt unchanged. This file stays out of the build.

import app.core.toErrorResult
import app.error.ErrorConstants
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ticket.dispatch.Dispatcher
import app.waiting.WaitingActivationRepository

class SessionGate {
    suspend fun checkEligibility(): Result2<Boolean> {
        // Without content from the runner, this fails with the default error before any fetch.
        if (!runner.hasContent()) {
            return Failure(ErrorConstants.DEFAULT)
        }

        val response = repository.apiHandler.safeCall { repository.fetchActiveWaiting() }
        return when (val result = response) {
            is Success -> {
                val activation = result.value
                // Null flags count as not eligible, so only a waiting activation that was not yet
                // notified yields true.
                Success(activation.isHaveWaitingActivation == true && activation.isAlreadyNotified == false)
            }

            is Failure -> result.reason.toErrorResult()
        }
    }
}
