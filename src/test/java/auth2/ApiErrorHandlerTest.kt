package auth2

import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** How a failed call becomes the error a screen shows, and how the server's error body is read. */
class ApiErrorHandlerTest {

    private val handler = ApiErrorHandler()

    @Test
    fun callFailuresMapToTheirErrors() = runBlocking {
        assertEquals(Success("ok"), handler.callSafely { Success("ok") })
        // The screens' mappers read a failed call by its title, as they read the server's errors.
        assertEquals(Failure(ErrorInfo(title = "TimeOutException")), handler.callSafely { throw SocketTimeoutException() })
        assertEquals(Failure(ErrorInfo(title = "NoInternetException")), handler.callSafely { throw UnknownHostException("api") })
        assertEquals(Failure(ErrorInfo(title = null, message = "boom")), handler.callSafely { throw IllegalStateException("boom") })
    }

    @Test
    fun errorBodyIsParsedAndMalformedBodyGivesNull() {
        val body = """{"statusCode":401,"userMessage":"Please sign in again","title":"UnauthorizedException"}"""
        val parsed = handler.parseErrorResponse(body.toResponseBody())!!
        assertEquals(401, parsed.statusCode)
        assertEquals("UnauthorizedException", parsed.title)
        assertNull(handler.parseErrorResponse("not json".toResponseBody()))
    }
}
