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

    suspend fun sendPairedRequest(
        reference: String,
        wallet: Wallet,
        coupon: Coupon,
        pParam: Int,
        flag: Boolean,
        checkIn: LocalDateTime,
        checkOut: LocalDateTime
    ): Any {
        // Local times are read in the default zone and sent as UTC instants, so 10:00 in a UTC+7
        // zone becomes 03:00Z. A time that falls in a DST gap is shifted forward.
        val checin = checkIn.atZone(ZoneId.systemDefault()).toInstant()
        val checout = checkOut.atZone(ZoneId.systemDefault()).toInstant()
        // A new id is generated on every call, so two calls never share one.
        val req_id = UUID.randomUUID()
            .toString()
        val formatted1 = checin.toString()
        val formatted2 = checout.toString()
        val result = api.errorHandler.callSafely {
            api.createBooking(reference, wallet, coupon, pParam, req_id, flag, formatted1, formatted2)
        }
        // Booking failures use BookingErrorMapper, not the ErrorResultMapper used by the
        // inquiries.
        return when (result) {
            is Success -> readApiResult(result)
            is Failure -> BookingErrorMapper.convertToResult(result.reason)
        }
    }

    suspend fun sendIntervalRequest(
        wallet: Wallet,
        coupon: Coupon,
        vehicleInfo: VehicleInfo,
        pParam: Int,
        flag: Int,
        checkin: LocalDateTime,
        checkout: LocalDateTime,
        duration: Boolean
    ): Any {
        // Uses the same default-zone to UTC conversion as sendPairedRequest.
        val checin = checkin.atZone(ZoneId.systemDefault()).toInstant()
        val checout = checkout.atZone(ZoneId.systemDefault()).toInstant()
        val formatted1 = checin.toString()
        val formatted2 = checout.toString()
        val req_id = UUID.randomUUID()
            .toString()
        val result = api.errorHandler.callSafely {
            api.createIntervalBooking(
                wallet, coupon, vehicleInfo, pParam, req_id, duration, formatted1, formatted2, flag
            )
        }
        return when (result) {
            is Success -> readApiResult(result)
            is Failure -> BookingErrorMapper.convertToResult(result.reason)
        }
    }
}
