package app.parking3

import app.core2.ProviderHelpers
import app.core.ErrorResultMapper
import app.db.statements.CompositeTask
import app.insurance.Insurance
import app.ovo.Wallet
import app.error.ErrorInfo
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ticket.service.ParkingTicketInvalidateTask
import app.ui.toFailure
import app.ticket.service.ParkingTicketLookupTask
import app.ticket.service.SyncTicketApi
import auth2.ApiErrorHandler
import com.selvinor.parking_ticket_data.dto.CalculateTicketFeeRequest

/**
 * The sync-ticket calls the ticket screens make: finding a ticket by plate, updating an invalid
 * ticket report and pricing a ticket before it is paid. [source] holds the SyncTicketApi first and
 * its error handler second; every call goes through the handler, so a failed connection comes
 * back as a Failure too.
 */
class TicketFetcher(private val source: CompositeTask) {

    private val api: SyncTicketApi
        get() = source.first as SyncTicketApi

    private val errorHandler: ApiErrorHandler
        get() = source.second as ApiErrorHandler

    /**
     * Finds the open ticket of a plate at a location (and its block, for street parking). The server's errors come
     * back typed as the ticket screens tell them apart (TicketByPlateNumberNotFound, PaidTicket, ...).
     */
    suspend fun fetchTicket(plateNumber: String, locationId: Int, locationBlockCode: String): Result2 =
        when (val result = errorHandler.callSafely {
            ParkingTicketLookupTask(api, locationId, plateNumber, locationBlockCode).lookupTicket()
        }) {
            is Failure -> (result.reason as? ErrorInfo)?.toFailure() ?: result
            else -> result
        }

    /**
     * Starts an invalid ticket report from the ticket photo [photoUrl]; succeeds with the report's id. A failure
     * holds the error as the report sheet's error dialog shows it (ErrorResultMapper).
     */
    suspend fun createReport(photoUrl: String): Result2 =
        when (val result = errorHandler.callSafely { ParkingTicketInvalidateTask(api, photoUrl).createInvalidTicketReport() }) {
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
            else -> result
        }

    /** Completes the invalid ticket report [reportId] with its location and description; failures as [createReport]. */
    suspend fun fetchTicket(reportId: Int, locationName: String?, description: String?): Result2 =
        when (val result = errorHandler.callSafely {
            ParkingTicketLookupTask(api, reportId, locationName.orEmpty(), description.orEmpty()).updateReport()
        }) {
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
            else -> result
        }

    /** Prices the ticket for the chosen wallet, coupon and insurance. */
    suspend fun calculateParkingTicketPrice(
        ticketUuid: String?,
        insuranceType: String?,
        paymentMethod: String?,
        couponCode: String?,
        couponInfo: String?,
        couponSource: String?,
    ): Result2 = errorHandler.callSafely {
        val response = api.calculateTicketFee(
            CalculateTicketFeeRequest(
                uuid = ticketUuid,
                insuranceType = insuranceType,
                paymentMethod = paymentMethod,
                couponSource = couponSource,
                couponInfo = couponInfo,
                couponCode = couponCode,
            )
        )
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Success(
                ParkingTicketPriceCalculated(
                    actualPlatformFee = body.actualPlatformFee,
                    convenienceFee = body.convenienceFee,
                    discountConvenienceFee = body.discountConvenienceFee,
                    appliedDiscountAmount = body.appliedDiscountAmount,
                    fee = body.fee,
                    insurance = Insurance(type = body.insuranceType, fee = body.insuranceFee),
                    mdrFee = body.mdrFee,
                    mdrFeeUser = body.mdrFeeUser,
                    mdrPaidBy = body.mdrPaidBy,
                    wallet = Wallet(paymentMethod = body.paymentMethod, paymentMethodName = body.paymentProvider),
                    platformFee = body.platformFee,
                    totalAmount = body.totalAmount,
                    uuid = body.uuid,
                    isUseCouponMembership = body.useCouponMembership,
                )
            )
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
