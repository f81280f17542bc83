package auth2

import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import app.core.ErrorMapper
import app.result.Failure
import app.result.Result2
import com.selvinor.base_remote.ErrorResponse
import com.selvinor.base_remote.ZendeskErrorResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ApiErrorHandler {

    /**
     * Returns null for a missing body or JSON that does not parse; the body can be read only once.
     */
    fun parseErrorResponse(errorBody: ResponseBody?): ErrorResponse? {
        return try {
            errorBody?.let {
                Moshi.Builder().build().adapter(ErrorResponse::class.java)
                    .serializeNulls()
                    .fromJson(it.string())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Keeps the raw body text with the status code instead of parsing it.
     */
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
    suspend fun <T> callSafely(block: suspend () -> Result2<T>): Result2<T> {
        return try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is SocketTimeoutException -> Failure(ErrorMapper.e())
                is UnknownHostException, is IOException -> Failure(ErrorMapper.d())
                else -> Failure(ErrorMapper.c(e))
            }
        }
    }
}
