/*
 * Turns failed network calls into app-level values: the two parsers read an error body into a
 * response object and return null when the body is absent or cannot be read, while callSafely runs
 * a suspending call and maps any thrown exception to a Failure.
 */
package auth2

import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import app.error.ErrorInfo
import app.result.Failure
import app.result.Result2
import com.selvinor.base_remote.ErrorResponse
import com.selvinor.base_remote.ZendeskErrorResponse
import java.io.IOException
import java.util.concurrent.CancellationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiErrorHandler {

    fun parseErrorResponse(errorBody: ResponseBody?): ErrorResponse? {
        return try {
            errorBody?.let {
                // Reading the body with string() consumes it, so each body can be parsed only
                // once; a new Moshi instance is built on every call.
                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                    .serializeNulls()
                    .fromJson(it.string())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun parseZendeskError(code: Int, errorBody: ResponseBody?): ZendeskErrorResponse? {
        return try {
            errorBody?.string()?.let {
                ZendeskErrorResponse(code, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    suspend fun callSafely(block: suspend () -> Result2): Result2 {
        return try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // reported as a Failure.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Order matters: SocketTimeoutException is itself an IOException, so it must be
            // matched first; otherwise timeouts would be reported as "NoInternetException".
            when (e) {
                is SocketTimeoutException -> Failure(ErrorInfo(title = "TimeOutException"))
                is UnknownHostException, is IOException -> Failure(ErrorInfo(title = "NoInternetException"))
                else -> Failure(ErrorInfo(title = null, message = e.message.toString()))
            }
        }
    }
}
