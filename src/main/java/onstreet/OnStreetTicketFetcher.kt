/*
 * Reads and acts on one on-street record named by ticketId. getDetails and getReceipt fetch
 * responses and map them into app models. endSession and cancelActivity post commands and report
 * Success(true). Each method casts ApiHolder.service to OnStreetTicketApi and returns either
 * Success or a Failure built from the error body. The same id goes into different path slots: a
 * ticket id, a receipt uuid or an activity id. So the fetcher must be built with the kind of id
 * the called method expects.
 */
package onstreet

import app.core2.ProviderHelpers
import app.coupon.Coupon
import app.history2.OnStreetHistory
import app.history2.OnStreetHistoryPayment
import network.ApiHolder
import app.parking.OnStreetTicket
import app.ovo.Wallet
import app.result.Failure
import app.result.Success
import app.violations.VehicleInfo

class OnStreetTicketFetcher(
    private val apiHolder: ApiHolder,
    private val ticketId: String
) {

    suspend fun getDetails(): Any {
        val res = (apiHolder.service as OnStreetTicketApi).getOnStreetTicketDetails(ticketId)
        if (res.isSuccessful && res.body() != null) {
            val b = res.body()!!
            // The last activity is treated as the current one, so for activities [A, B] only B
            // supplies fields. A null or empty list gives null here: activityUuid and activityType
            // become "", extensionFee becomes 0, and the activity status and times become null.
            val lastActivity = b.activities?.lastOrNull()
            // Ticket-level check-in and check-out times come from the body, while
            // lastActivityCheckInTime and lastActivityCheckOuTime come from the last activity's
            // startAt and endAt.
            val onStreetTicket = OnStreetTicket(
                uuid = b.uuid,
                activityUuid = lastActivity?.uuid ?: "",
                activityType = lastActivity?.activityType ?: "",
                activityStatus = lastActivity?.activityStatus,
                vehicle = VehicleInfo(vehicleType = b.vehicleType, plateNumber = b.vehiclePlateNumber),
                checkInTime = b.checkinTime,
                checkOutTime = b.checkoutTime,
                lastActivityCheckInTime = lastActivity?.startAt,
                lastActivityCheckOuTime = lastActivity?.endAt,
                durationInMinutes = b.durationInMinutes.toLong(),
                ticketNumber = b.ticketNumber,
                locationId = b.locationId,
                locationName = b.parkingLocation,
                locationSlotNumber = b.locationSlotNumber,
                parkingFee = b.parkingFee,
                extensionFee = lastActivity?.extensionFee ?: 0,
                mdrFee = b.mdrFee,
                convenienceFee = b.convenienceFee,
                totalAmount = b.subTotalCharge,
                ticketStatus = b.ticketStatus,
                coupon = b.coupon?.let {
                    // A Coupon is built only when the body has one; otherwise the ticket's coupon
                    // is null.
                    Coupon(
                        couponId = it.couponId,
                        couponAccountId = it.couponAccountId,
                        couponCode = it.couponCode,
                        discountType = it.discountType,
                        discountAmount = it.discountAmount,
                        maximumDiscount = it.maximumDiscount,
                        couponUrl = it.couponUrl
                    )
                },
                appliedDiscountAmount = b.appliedDiscountAmount,
                couponApplied = b.couponApplied,
                platformFee = b.platformFee,
                actualPlatformFee = b.actualPlatformFee
            )
            return Success(onStreetTicket)
        }
        return Failure(ProviderHelpers.toErrorResult(res.errorBody()))
    }

    suspend fun getReceipt(): Any {
        // ticketId fills the receipt's {uuid} slot, which the API names a transaction id.
        val res = (apiHolder.service as OnStreetTicketApi).getOnStreetReceipt(ticketId)
        if (res.isSuccessful && res.body() != null) {
            val b = res.body()!!
            // Here the vehicle carries only the plate number, with no vehicle type.
            val ticketOnStreet = OnStreetHistory(
                appliedDiscountAmount = b.appliedDiscountAmount,
                checkInTime = b.checkinTime,
                checkOutTime = b.checkoutTime,
                convenienceFee = b.convenienceFee,
                durationInMinutes = b.durationInMinutes,
                extensionFee = b.extensionFee,
                id = b.id,
                locationId = b.locationId,
                locationName = b.locationName,
                mdrFee = b.mdrFee,
                onStreetFee = b.onStreetFee,
                historyPayments = b.payments?.mapTo(ArrayList()) {
                    // A null payments list gives null historyPayments. Otherwise each element,
                    // even a null one, yields one entry in the same order. For a null element,
                    // every field is null, but a Coupon and a Wallet are still created with null
                    // contents.
                    OnStreetHistoryPayment(
                        amount = it?.amount,
                        appliedDiscountAmount = it?.appliedDiscountAmount,
                        convenienceFee = it?.convenienceFee,
                        coupon = Coupon(
                            couponCode = it?.couponCode
                        ),
                        entityId = it?.entityId,
                        entityType = it?.entityType,
                        id = it?.id,
                        mdrFee = it?.mdrFee,
                        mdrPaidBy = it?.mdrPaidBy,
                        wallet = Wallet(
                            paymentMethod = it?.paymentMethod,
                            paymentMethodName = it?.paymentMethodName
                        ),
                        paymentStatus = it?.paymentStatus,
                        refNumber = it?.refNumber,
                        totalAmount = it?.totalAmount,
                        uuid = it?.uuid
                    )
                },
                rating = b.rating,
                refundAmount = b.refundAmount,
                reviewId = b.reviewId,
                ticketNumber = b.ticketNumber,
                totalAmount = b.totalAmount,
                uuid = b.uuid,
                vehicle = VehicleInfo(plateNumber = b.vehiclePlateNumber),
                platformFee = b.platformFee,
                actualPlatformFee = b.actualPlatformFee
            )

            return Success(ticketOnStreet)
        }
        return Failure(ProviderHelpers.toErrorResult(res.errorBody()))
    }

    /**
     * The response has no body, so the status code alone decides the result.
     */
    suspend fun endSession(): Any {
        val res = (apiHolder.service as OnStreetTicketApi).endOnStreetSession(ticketId)
        // Exactly 200 is required, so a 204 counts as Failure, and because errorBody() is null on
        // a successful response, toErrorResult then receives null.
        if (res.isSuccessful && res.code() == 200) {
            return Success(true)
        }
        return Failure(ProviderHelpers.toErrorResult(res.errorBody()))
    }

    suspend fun cancelActivity(): Any {
        // ticketId goes into activity/{id}, so for this call it must hold an activity id.
        val res = (apiHolder.service as OnStreetTicketApi).cancelOnStreetActivity(ticketId)
        // As in endSession, any 2xx other than 200 becomes a Failure with a null error body.
        if (res.isSuccessful && res.code() == 200) {
            return Success(true)
        }
        return Failure(ProviderHelpers.toErrorResult(res.errorBody()))
    }
}
