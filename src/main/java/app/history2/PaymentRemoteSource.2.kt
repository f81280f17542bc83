package app.history2

// PaymentRemoteSource's Qiqo insurance call (SyncTicketApi.setQiqoInsurance through
// app.compose.content.RemoteRequestLambda kind 2), moved out of the class while RemoteRequestLambda
// does not compile; nothing calls it yet. This file stays out of the build.

import app.compose.content.RemoteRequestLambda
import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler

    suspend fun sendCodeRequest(email: String, password: String): Result2 {
        return when (val result = (api.responseHandler as ApiErrorHandler).callSafely(
            RemoteRequestLambda(api, email, password, null, 2)
        )) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }
