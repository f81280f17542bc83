/*
 * Turns an error object into a Failure: an ErrorInfo2 is wrapped unchanged, and an ErrorInfo is
 * matched by its exact title to a shared error object, with any unknown title becoming an
 * OtherError that keeps the error's message.
 */
package app.core

import app.error.ErrorInfo
import app.error.ErrorInfo2
import app.error.GenericError
import app.error.NoInternetError
import app.error.OtherError
import app.error.TimeOutError
import app.error.UpdateAppRequiredError
import app.result.Failure

object ErrorResultMapper {
/**
 * Anything that is neither an ErrorInfo2 nor an ErrorInfo, null included, fails the cast and
 * throws.
 */
fun toErrorResult(error: Any?): Failure = if (error is ErrorInfo2) Failure(error) else Failure(
    when ((error as ErrorInfo).title) {
        "GenericException" -> GenericError
        "TimeOutException" -> TimeOutError
        "NoInternetException" -> NoInternetError
        "UpdateAppRequiredException" -> UpdateAppRequiredError
        else -> OtherError(message = error.message)
    }
)

/** The same mapping, under the names other callers use. */
fun toFailure(error: Any?): Failure = toErrorResult(error)

fun toResult(error: Any?): Failure = toErrorResult(error)

fun map(error: Any?): Failure = toErrorResult(error)
}
