package app.parking4

// The members of SyncClient (SyncClient.kt) that no caller in the tree reaches yet: the inquiries and the
// paired/interval booking requests, with the calls on ApiHolder they make. They go back into the class
// once a caller needs them. This file stays out of the build.

import app.core.BookingErrorMapper
import app.ovo.Wallet
import app.violations.VehicleInfo
import coupon.Coupon
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import response.readApiResult
import java.util.UUID

class SyncClient {
    suspend fun handleInquiry(id: String): Any {
        // Mode 0 queries status and mode 1 queries detail. Any other value falls back to history.
        when (mode) {
            0 -> {
                val result = api.errorHandler.callSafely {
                    api.inquiryStatus(id)
                }
                return when (result) {
                    is Success -> readApiResult(result)
                    is Failure -> ErrorResultMapper.toErrorResult(result.reason)
                }
            }

            1 -> {
                val result = api.errorHandler.callSafely {
                    api.inquiryDetail(id)
                }
                return when (result) {
                    is Success -> readApiResult(result)
                    is Failure -> ErrorResultMapper.toErrorResult(result.reason)
                }
            }

            else -> {
                val result = api.errorHandler.callSafely {
                    api.inquiryHistory(id)
                }
                return when (result) {
                    is Success -> readApiResult(result)
                    is Failure -> ErrorResultMapper.toErrorResult(result.reason)
                }
            }
        }
    }
}
