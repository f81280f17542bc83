/*
 * Runs error bodies through ErrorMapper.toErrorInfo and ErrorInfo values through
 * ErrorResultMapper.toErrorResult, checking only the reason of each result. A separate case sends
 * an account-linking title through ReceiptScreen.mapErrorCode, which keeps the server's message.
 */
package app.core

import android.app.Application
import app.account.link.AccountAlreadyLinkedException
import app.error.ErrorInfo
import app.error.GenericError
import app.error.NoInternetError
import app.error.OtherError
import app.error.TimeOutError
import app.error.UpdateAppRequiredError
import com.selvinor.base_remote.ErrorResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The server's error body becomes an ErrorInfo, and its title picks the error a screen shows: the
 * rules every repository's failure goes through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorResultMapperTest {

    /**
     * The message defaults to empty, so it only needs giving where the expected OtherError carries
     * it.
     */
    private fun mapped(title: String?, message: String = "") =
        ErrorResultMapper.toErrorResult(ErrorInfo(title = title, message = message)).reason

    @Test
    fun knownTitlesMapToTheirErrorsAndOthersKeepTheMessage() {
        assertEquals(GenericError, mapped("GenericException"))
        assertEquals(TimeOutError, mapped("TimeOutException"))
        assertEquals(NoInternetError, mapped("NoInternetException"))
        assertEquals(UpdateAppRequiredError, mapped("UpdateAppRequiredException"))
        // Titles match exactly, so a different case or a missing title falls through to OtherError.
        assertEquals(OtherError("Slot is full"), mapped("genericexception", "Slot is full"))
        // A null title also falls through, and the empty message is kept as is.
        assertEquals(OtherError(""), mapped(null))
    }

    @Test
    fun errorBodyBecomesErrorInfoWithDefaultsForMissingFields() {
        // Status and message are null in the body; the expected ErrorInfo shows them defaulting to
        // 0 and "" while the title and URL pass through.
        val info = ErrorMapper.toErrorInfo(ErrorResponse(null, null, "TimeOutException", "https://pay.example/retry"))
        assertEquals(ErrorInfo(statusCode = 0, title = "TimeOutException", message = "", regenerateUrl = "https://pay.example/retry"), info)
        assertEquals(TimeOutError, ErrorResultMapper.toErrorResult(info).reason)
    }

    @Test
    fun accountLinkingFailureKeepsTheServerMessage() {
        // This title is handled by the receipt screen's own mapper, whose reason wraps the server
        // message.
        val failure = ReceiptScreen.mapErrorCode(ErrorInfo(title = "AccountLinkingException", message = "Linked to another account"))
        assertEquals(AccountAlreadyLinkedException("Linked to another account"), failure.reason)
    }
}
