package app.parking4

import app.core.BookingErrorMapper
import app.core.ErrorResultMapper
import app.coupon.Coupon
import app.db.statements.ResultUnwrapper
import app.ovo.Wallet
import app.violations.VehicleInfo
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import java.util.UUID
import app.core2.ProviderHelpers
import app.quickbook.QuickBookApi
import app.quickbook.QuickBookFetchLambda
import api.ApiHolder as QuickBookHolder
import app.result.Result2
import app.result.Failure
import app.result.Success
import network.ApiHolder

/**
 * Sync client that executes paired/interval requests with integrated error handling.
 */
class SyncClient(
    // Selects which inquiry handleInquiry performs.
    val mode: Int,
    val api: ApiHolder
) {

    /**
     * On success the result carries the submitted value, not the response body. Failures go
     * through ErrorResultMapper.
     */
    suspend fun sendRequest(key: String, value: String): Any {
        val result = api.errorHandler.callSafely {
            api.submit(value, key)
        }
        return when (result) {
            is Success -> Success(value)
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }

    /**
     * Cancels the unpaid activity [activityUuid] of a quick booking (a booking not paid yet, or its
     * extension). A Success carries true; failures go through ErrorResultMapper.
     */
    suspend fun cancel(activityUuid: String?): Any {
        val result = api.errorHandler.callSafely {
            val response = (api.service as QuickBookApi).cancelActivity(activityUuid.orEmpty())
            if (response.isSuccessful) Success(true) else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
        return when (result) {
            is Success -> result
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }

    suspend fun sendPairedRequest(
        reference: String,
        wallet: Wallet?,
        coupon: Coupon?,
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
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> BookingErrorMapper.convertToResult(result.reason)
        }
    }

    suspend fun sendIntervalRequest(
        wallet: Wallet?,
        coupon: Coupon?,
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
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> BookingErrorMapper.convertToResult(result.reason)
        }
    }

    /**
     * The quick booking [uuid] with its latest activity, as a QuickBookTicket in a Success; a Failure with the
     * backend's error otherwise, through ErrorResultMapper like the other requests here (the screen shows it).
     */
    suspend fun getQuickBookTicket(uuid: String): Any = when (val result = api.errorHandler.callSafely {
        QuickBookFetchLambda(QuickBookHolder(0, api.service, null), uuid).getQuickBookDetails() as Result2
    }) {
        is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        else -> result
    }

    /**
     * Checks in to quick booking [uuid], which opens its parking lock on the backend's side: Success(true), or a Failure
     * holding the backend's ErrorInfo (too early, ended, not reserved).
     */
    suspend fun checkIn(uuid: String): Any = api.errorHandler.callSafely {
        QuickBookFetchLambda(QuickBookHolder(0, api.service, null), uuid).checkin() as Result2
    }
}
