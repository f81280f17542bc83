/*
 * Wraps the parking API calls for booking history, fee lookup and quick-book submission, and runs
 * each call inside client.errorHandler.callSafely. Each method awaits one GET or POST and decodes
 * the body into a DTO. On Success the value is pulled out through ResultUnwrapper.unwrap; on
 * Failure the error becomes a result through ErrorMapping, except in submitRequest, which uses
 * ErrorResultMapper. Apart from the client, the only stored state is the constructor's variant,
 * which only fetchRecords reads, so the methods can be called in any order.
 */
package app.history2

import app.ble.ApiHolder
import app.core.ErrorMapping
import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import java.util.UUID
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

class HistoryRepository(private val variant: Int, private val client: ApiHolder) {

    // The history source depends on the variant this repository was created with
    suspend fun fetchRecords(type: String) = when (variant) {
        // Variant 0 reads quick-book bookings; every other value goes to the else branch and reads
        // on-street history, and both send type under the TIMEFRAME key.
        0 -> when (val result = client.errorHandler.callSafely {
            client.get(ParkingEndpoint.QuickBookFetch.path) {
                parameter(ParkingQueryParam.TIMEFRAME, type)
            }.body<BookingResponseDTO>()
        }) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorMapping.toResult(result.error)
        }
        else -> when (val result = client.errorHandler.callSafely {
            client.get(ParkingEndpoint.OnStreetHistory.path) {
                parameter(ParkingQueryParam.TIMEFRAME, type)
            }.body<OnStreetHistoryResponseDTO>()
        }) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorMapping.toResult(result.error)
        }
    }

    /**
     * Takes no filter, so it requests the whole booking history in one call.
     */
    suspend fun fetchAllHistory() = when (val result = client.errorHandler.callSafely {
        client.get(ParkingEndpoint.History.path).body<BookingHistoryResponseDTO>()
    }) {
        is Success -> ResultUnwrapper.unwrap(result)
        is Failure -> ErrorMapping.toResult(result.error)
    }


    /**
     * Both branches post the same BookingPayloadDTO to the QuickBook path and differ only in the
     * plate: plate when isOnParked is false, altPlate when it is true.
     */
    suspend fun submitRequest(
        plate: String,
        altPlate: String,
        p: ProfileUiState,
        c: Coupon?,
        type: Int,
        onParkingSelected: Boolean,
        isOnParked: Boolean
    ) = when (val result = if (!isOnParked) {
        // The key is made once per submitRequest call, before callSafely runs, so everything sent
        // from that block carries the same idempotencyKey.
        val requestId = UUID.randomUUID().toString()
        client.errorHandler.callSafely {
            client.post(ParkingEndpoint.QuickBook.path) {
                setBody(
                    BookingPayloadDTO(
                        platePayload = plate,
                        duration = p.durationInMinutes,
                        vehicleType = type,
                        feeAmount = p.totalPayableAmount,
                        hoursBooked = p.durationInHours,
                        checkIn = p.checkInTimeFormatted,
                        checkOut = p.checkOutTimeFormatted,
                        paidByApp = onParkingSelected,
                        locationId = p.parkingId,
                        timeText = p.timeText,
                        couponCode = c?.code,
                        idempotencyKey = requestId
                    )
                )
            }.body<app.parking4.QuickBookResponseDTO>()
        }
    } else {
        val requestId = UUID.randomUUID().toString()
        client.errorHandler.callSafely {
            client.post(ParkingEndpoint.QuickBook.path) {
                setBody(
                    BookingPayloadDTO(
                        platePayload = altPlate,
                        duration = p.durationInMinutes,
                        vehicleType = type,
                        feeAmount = p.totalPayableAmount,
                        hoursBooked = p.durationInHours,
                        checkIn = p.checkInTimeFormatted,
                        checkOut = p.checkOutTimeFormatted,
                        paidByApp = onParkingSelected,
                        locationId = p.parkingId,
                        timeText = p.timeText,
                        couponCode = c?.code,
                        idempotencyKey = requestId
                    )
                )
            }.body<app.parking4.QuickBookResponseDTO>()
        }
    }) {
        is Success -> ResultUnwrapper.unwrap(result)
        is Failure -> ErrorResultMapper.toResult(result.error)
    }

    /**
     * Asks the fee calculation endpoint for the span from ci to co and decodes a FeeUIDto; payment
     * mode and booked hours are not taken from the caller.
     */
    suspend fun createPenaltyEntry(
        type: String,
        vType: Int,
        ci: LocalDateTime,
        co: LocalDateTime,
        locCode: String,
        vPlate: String,
        coupon: Coupon?,
        isOnStreet: Boolean
    ) = run {

        // Calculate duration in minutes
        val ciInstant = ci.atZone(ZoneId.systemDefault()).toInstant()
        // Both times are read in the device's default zone, so the same LocalDateTime gives
        // different instants on devices set to different zones.
        val coInstant = co.atZone(ZoneId.systemDefault()).toInstant()
        val epochSeconds: Duration = Duration.between(
            ciInstant.truncatedTo(ChronoUnit.SECONDS),
            coInstant.truncatedTo(ChronoUnit.SECONDS)
        )
        // Integer division drops leftover seconds, so a span of 2 h 5 min 59 s gives 7559 / 60 =
        // 125 minutes.
        val durationMinutes = epochSeconds.seconds / 60

        // The instants are not truncated here, so these strings keep any sub-second part even
        // though the duration above ignores it.
        val ciString = ciInstant.toString()
        val coString = coInstant.toString()
        // On-street requests always send PAY_PENALTY and ignore type.
        val actionType = if (isOnStreet) "PAY_PENALTY" else type

        when (val result = client.errorHandler.callSafely {
            client.get(ParkingEndpoint.QuickBookFeeCalculation.path) {
                parameter(ParkingQueryParam.ACTION_TYPE, actionType)
                parameter(ParkingQueryParam.LOCATION_CODE, locCode)
                parameter(ParkingQueryParam.CHECK_IN, ciString)
                parameter(ParkingQueryParam.CHECK_OUT, coString)
                parameter(ParkingQueryParam.DURATION, durationMinutes)
                // With a null coupon this parameter is left out, because Ktor's parameter skips
                // null values.
                parameter(ParkingQueryParam.COUPON_CODE, coupon?.code)
                parameter(ParkingQueryParam.VEHICLE_TYPE, vType)
                parameter(ParkingQueryParam.TRANSACTION_ID, vPlate)
                // Both are fixed values that do not depend on any argument of this method.
                parameter(ParkingQueryParam.PAID_BY_APP, false)
                parameter(ParkingQueryParam.HOURS_BOOKED, 0)
            }.body<app.history2.FeeUIDto>()
        }) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorMapping.toResult(result.error)
        }
    }

    /**
     * historyId becomes the last path segment after the QuickBookAction path, while status is sent
     * under the TIMEFRAME key.
     */
    suspend fun fetchStatusHistory(status: String, historyId: String) = when (val result = client.errorHandler.callSafely {
        client.get("${ParkingEndpoint.QuickBookAction.path}/$historyId") {
            parameter(ParkingQueryParam.TIMEFRAME, status)
        }.body<ParkingHistoryDetailDTO>()
    }) {
        is Success -> ResultUnwrapper.unwrap(result)
        is Failure -> ErrorMapping.toResult(result.error)
    }
}
