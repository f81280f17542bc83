package app.core

import app.error.ErrorInfo
import app.error.GenericError
import app.error.NoInternetError
import app.error.OtherError
import app.error.TimeOutError
import app.error.UpdateAppRequired
import app.result.Failure

fun ErrorInfo.toErrorResult(): Failure = Failure(
    when (this.title) {
        "GenericException" -> GenericError
        "TimeOutException" -> TimeOutError
        "NoInternetException" -> NoInternetError
        "UpdateAppRequiredException" -> UpdateAppRequired
        else -> OtherError(message = this.message)
    }
)
