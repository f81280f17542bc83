/*
 * Runs five requests against a SyncTicketApi, each keyed by the ticketNumber given at
 * construction, and maps each successful body into an app model. fetchTicket and scanTicket
 * produce the same model through WorkDatabaseMapper.mapGetTicketResponse. They differ only in the
 * endpoint and in whether the number is sent bare or inside a GetTicketRequest. The other three
 * methods build their results by hand: a report id, a ParkingTicketHistory or a WalletInfo. The
 * instance keeps no state beyond its two constructor values, so the methods can be called in any
 * order and more than once.
 */
package app.ticket.service

import app.core.WorkDatabaseMapper
import app.coupon.Coupon
import app.history2.ParkingTicketHistory
import app.history2.ParkingTicketHistoryPayment
import app.parking3.WalletInfo
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.violations.VehicleInfo
import app.ovo.Wallet
import com.selvinor.parking_ticket_data.dto.CreateInvalidTicketReportRequest
import com.selvinor.parking_ticket_data.dto.GetParkingTicketDetailsHistoryDto
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import com.selvinor.parking_ticket_data.dto.GetTicketResponse
import com.selvinor.parking_ticket_data.dto.SendInvalidTicketResponse
import com.selvinor.parking_ticket_data.dto.WalletInfoResponse

/**
 * Wraps the ticket endpoints that are keyed by one ticket number. Each call returns a Success or a
 * Failure, so callers must check which one they got.
 */
class ParkingTicketInvalidateTask(
    private val service: SyncTicketApi,
    private val ticketNumber: String
) {
    suspend fun createInvalidTicketReport(): Result2 {
        // The report request sets only the ticket number, and its first two fields are sent as
        // null.
        val response =
            service.createInvalidTicketReport(CreateInvalidTicketReportRequest(null, null, ticketNumber))

        // A successful status with a null body still counts as a Failure. Its error then comes
        // from response.errorBody(), which may itself be empty.
        return if (response.isSuccessful && response.body() != null) {
            // The caller gets back only the id of the created report, not the whole response.
            Success((response.body() as SendInvalidTicketResponse).id)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    suspend fun fetchHistory(): Result2 {
        val response =
            service.getTicketReceipt(ticketNumber)

        return if (response.isSuccessful && response.body() != null) {
            val data: GetParkingTicketDetailsHistoryDto = response.body() as GetParkingTicketDetailsHistoryDto
            // Fields are copied one to one, with two exceptions: vehicle wraps only the plate
            // number in a VehicleInfo, and payments is mapped item by item. If data.payments is
            // null, parkingTicketHistoryPayments stays null rather than becoming an empty list.
            Success(ParkingTicketHistory(
                appliedDiscountAmount = data.appliedDiscountAmount,
                checkInTime = data.checkinTime,
                checkOutTime = data.checkoutTime,
                convenienceFee = data.convenienceFee,
                durationInMinutes = data.durationInMinutes,
                id = data.id,
                locationId = data.locationId,
                locationName = data.locationName,
                mdrFee = data.mdrFee,
                parkingFee = data.parkingFee,
                rating = data.rating,
                refundAmount = data.refundAmount,
                reviewId = data.reviewId,
                ticketNumber = data.ticketNumber,
                ticketStatus = data.ticketStatus,
                totalAmount = data.totalAmount,
                uuid = data.uuid,
                vehicle = VehicleInfo(plateNumber = data.vehiclePlateNumber),
                platformFee = data.platformFee,
                actualPlatformFee = data.actualPlatformFee,
                insuranceFee = data.insuranceFee,
                insuranceType = data.insuranceType,
                parkingTicketHistoryPayments = data.payments?.mapTo(ArrayList()) {
                    // A null element in payments still yields a payment object with every field
                    // null, so the result list has as many entries as the response does. The
                    // Coupon carries only the code, and the Wallet carries only the payment method
                    // and its name.
                    ParkingTicketHistoryPayment(
                        amount = it?.amount,
                        appliedDiscountAmount = it?.appliedDiscountAmount,
                        convenienceFee = it?.convenienceFee,
                        coupon = Coupon(couponCode = it?.couponCode),
                        entityId = it?.entityId,
                        entityType = it?.entityType,
                        id = it?.id,
                        mdrFee = it?.mdrFee,
                        mdrPaidBy = it?.mdrPaidBy,
                        wallet = Wallet(paymentMethod = it?.paymentMethod, paymentMethodName = it?.paymentMethodName),
                        paymentStatus = it?.paymentStatus,
                        refNumber = it?.refNumber,
                        totalAmount = it?.totalAmount,
                        uuid = it?.uuid
                    )
                },
                actionType = data.actionType,
                couponCode = data.couponCode
            ))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    suspend fun fetchTicket(): Result2 {
        // This uses the same mapping as scanTicket, but the number is passed straight to
        // getSyncTicket instead of inside a request object.
        val response =
            service.getSyncTicket(ticketNumber)

        return if (response.isSuccessful && response.body() != null) {
            Success(WorkDatabaseMapper.mapGetTicketResponse(response.body() as GetTicketResponse))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    suspend fun scanTicket(): Result2 {
        val response =
            service.scanTicket(GetTicketRequest(ticketNumber))

        return if (response.isSuccessful && response.body() != null) {
            Success(WorkDatabaseMapper.mapGetTicketResponse(response.body() as GetTicketResponse))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    suspend fun fetchWalletInfo(): Result2 {
        val response =
            service.getWalletInfo(ticketNumber)

        return if (response.isSuccessful && response.body() != null) {
            val data : WalletInfoResponse = response.body() as WalletInfoResponse
            // Missing values fall back to defaults instead of staying null. For example, if
            // data.data is null, title, content and type are all set to an empty string. success
            // is data.success, or false when that is null too.
            Success(WalletInfo(
                    title = data.data?.title ?: "",
                    content = data.data?.content ?: "",
                    success = data.success ?: false,
                    type = data.data?.type ?: ""
                )
            )
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
