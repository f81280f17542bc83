/*
 * Fetches or changes one quick-book booking, identified by the id given at construction, through
 * the QuickBookApi held by the holder. Three methods are status-only calls that return
 * Success(true) or a Failure. The two fetches convert the response body into app-side models:
 * QuickBookHistory for the receipt and QuickBookTicket for the details. Every method returns Any,
 * so callers must test for Success or Failure. No state is kept between calls, so they can run in
 * any order.
 */
package app.quickbook

import app.account.Account2
import api.ApiHolder
import app.coupon.Coupon
import app.history2.QuickBookHistory
import app.history2.QuickBookHistoryPayment
import app.parking4.QuickBookTicket
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Success
import app.violations.VehicleInfo
import app.ovo.Wallet

/**
 * As in every method here, holder.api must be a QuickBookApi, or the cast throws
 * ClassCastException.
 */
class QuickBookFetchLambda(
    private val holder: ApiHolder,
    private val quickBookId: String,
) {
    /**
     * cancelActivity, checkin and checkout share one pattern: they pass only the id and report
     * Success(true) only when the call succeeded with status exactly 200. Otherwise they return a
     * Failure built from the error body.
     */
    suspend fun cancelActivity(): Any {
        val response = (holder.api as QuickBookApi).cancelActivity(quickBookId)
        return if (response.isSuccessful && response.code() == 200) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    suspend fun checkin(): Any {
        val response = (holder.api as QuickBookApi).checkin(quickBookId)
        return if (response.isSuccessful && response.code() == 200) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    /**
     * checkout differs from checkin only in the endpoint it calls, and its response is judged the
     * same way.
     */
    suspend fun checkout(): Any {
        val response = (holder.api as QuickBookApi).checkout(quickBookId)
        return if (response.isSuccessful && response.code() == 200) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    /**
     * Builds the receipt by copying the body field by field into QuickBookHistory. Some fields are
     * renamed on the way: quickbookFee becomes quickBookFee, quickbookStatus becomes ticketStatus,
     * and the plate number is wrapped in a VehicleInfo.
     */
    suspend fun getReceipt(): Any {
        val response = (holder.api as QuickBookApi).getReceipt(quickBookId)
        if (response.isSuccessful) {
            val body = response.body()
            // A successful response with no body is not treated as success; it falls through to
            // the Failure at the end.
            if (body != null) {
                // A null payments list gives null historyPayments. Each list entry may itself be
                // null, and a null entry still yields a QuickBookHistoryPayment whose fields,
                // along with the Coupon and Wallet it wraps, hold nulls.
                return Success(
                    QuickBookHistory(
                        appliedDiscountAmount = body.appliedDiscountAmount,
                        actualCheckInTime = body.actualCheckinTime,
                        actualCheckOutTime = body.actualCheckoutTime,
                        bookingCheckInTime = body.bookingCheckinTime,
                        bookingCheckOutTime = body.bookingCheckoutTime,
                        convenienceFee = body.convenienceFee,
                        durationInMinutes = body.durationInMinutes,
                        extensionFee = body.extensionFee,
                        id = body.id,
                        locationId = body.locationId,
                        locationName = body.locationName,
                        locationSlotNumber = body.locationSlotNumber,
                        mdrFee = body.mdrFee,
                        penaltyFee = body.penaltyFee,
                        quickBookFee = body.quickbookFee,
                        historyPayments = body.payments?.map { payment ->
                            QuickBookHistoryPayment(
                                amount = payment?.amount,
                                appliedDiscountAmount = payment?.appliedDiscountAmount,
                                convenienceFee = payment?.convenienceFee,
                                coupon = Coupon(couponCode = payment?.couponCode),
                                entityId = payment?.entityId,
                                entityType = payment?.entityType,
                                id = payment?.id,
                                mdrFee = payment?.mdrFee,
                                mdrPaidBy = payment?.mdrPaidBy,
                                wallet = Wallet(
                                    paymentMethod = payment?.paymentMethod,
                                    paymentMethodName = payment?.paymentMethodName,
                                ),
                                paymentStatus = payment?.paymentStatus,
                                refNumber = payment?.refNumber,
                                totalAmount = payment?.totalAmount,
                                uuid = payment?.uuid
                            )
                        },
                        rating = body.rating,
                        refundAmount = body.refundAmount,
                        reviewId = body.reviewId,
                        ticketStatus = body.quickbookStatus,
                        totalAmount = body.totalAmount,
                        uuid = body.uuid,
                        vehicle = VehicleInfo(
                            plateNumber = body.vehiclePlateNumber,
                        ),
                        platformFee = body.platformFee,
                        actualPlatformFee = body.actualPlatformFee,
                    )
                )
            }
        }
        // Reached both for an unsuccessful response and for a successful one with a null body. In
        // either case the error body is handed to ProviderHelpers.toErrorResult.
        return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }

    /**
     * Turns the booking details into a QuickBookTicket, mixing booking-level fields from the body
     * with per-activity fields.
     */
    suspend fun getQuickBookDetails(): Any {
        val response = (holder.api as QuickBookApi).getQuickBookDetails(quickBookId)
        if (response.isSuccessful) {
            val body = response.body()
            // Same rule as in getReceipt: a null body on a successful response falls through to
            // Failure.
            if (body != null) {
                // Activity and payment fields are taken from the first activity of the booking
                val activity = body.activities.firstOrNull()
                // With no activities, activity is null. activityUuid and activityType then become
                // empty strings, quickbookFee and extensionFee become 0, and every other activity
                // or payment field becomes null. For example, an empty activities list with
                // body.coupon set gives a ticket whose coupon is filled but whose totalAmount is
                // null.
                return Success(
                    QuickBookTicket(
                        uuid = body.uuid,
                        activityUuid = activity?.uuid ?: "",
                        activityType = activity?.activityType ?: "",
                        activityStatus = activity?.activityStatus,
                        vehicle = VehicleInfo(
                            vehicleType = body.vehicleType,
                            plateNumber = body.vehiclePlateNumber,
                        ),
                        account = Account2(
                            id = body.accountId,
                        ),
                        bookingCheckInTime = body.bookingCheckinTime,
                        bookingCheckOutTime = body.bookingCheckoutTime,
                        actualCheckInTime = body.actualCheckinTime,
                        actualCheckOutTime = body.actualCheckoutTime,
                        lastActivityCheckInTime = activity?.let {
                            // startAt and endAt of the first activity feed lastActivityCheckInTime
                            // and lastActivityCheckOutTime. These are separate from the booking
                            // and actual times taken from the body.
                            it.startAt
                        },
                        lastActivityCheckOutTime = activity?.let {
                            it.endAt
                        },
                        quickBookStatus = body.quickbookStatus,
                        closeTo = body.closeTo,
                        formattedParkingSpot = body.formattedParkingSpot,
                        contactInformation = body.contactInformation,
                        locationId = body.locationId,
                        locationName = body.locationName,
                        locationSlotId = body.locationSlotId,
                        locationSlotName = body.locationSlotName,
                        cancelReason = body.cancelReason,
                        couponApplied = body.couponApplied,
                        appliedDiscountAmount = activity?.let {
                            // Payment amounts come from the first activity's payment, not from the
                            // body. A missing payment gives null for each of them.
                            it.payment?.let { payment ->
                                payment.appliedDiscountAmount
                            }
                        },
                        subAmount = activity?.let {
                            it.payment?.let { payment ->
                                payment.subAmount
                            }
                        },
                        mdrFee = activity?.let {
                            it.payment?.let { payment ->
                                payment.mdrFee
                            }
                        },
                        quickbookFee = activity?.let {
                            // Only quickbookFee and extensionFee get a 0 default, so a present
                            // activity with null fees also reads as 0 here, while penaltyFee stays
                            // null.
                            it.quickbookFee
                        } ?: 0,
                        extensionFee = activity?.let {
                            it.extensionFee
                        } ?: 0,
                        penaltyFee = activity?.let {
                            it.penaltyFee
                        },
                        convenienceFee = activity?.let {
                            it.payment?.let { payment ->
                                payment.convenienceFee
                            }
                        },
                        totalAmount = activity?.let {
                            it.payment?.let { payment ->
                                payment.totalAmount
                            }
                        },
                        coupon = body.coupon?.let {
                            // The coupon is copied only when the body has one; otherwise the
                            // ticket's coupon is null.
                            coupon ->
                            Coupon(
                                couponId = coupon.couponId,
                                couponAccountId = coupon.couponAccountId,
                                couponCode = coupon.couponCode,
                                discountType = coupon.discountType,
                                discountAmount = coupon.discountAmount,
                                maximumDiscount = coupon.maximumDiscount,
                                couponUrl = coupon.couponUrl,
                            )
                        },
                        deviceConnection = body.deviceConnection,
                        deviceId = body.deviceId,
                        deviceKey = body.deviceKey,
                        platformFee = activity?.let {
                            it.payment?.let { payment ->
                                payment.platformFee
                            }
                        },
                        actualPlatformFee = activity?.let {
                            // evStatus and canAccessEv below both become null when the body has no
                            // evChargeDetail.
                            it.payment?.let { payment ->
                                payment.actualPlatformFee
                            }
                        },
                        evStatus = body.evChargeDetail?.quickbookChargingHistoryStatus,
                        canAccessEv = body.evChargeDetail?.canAccessEv,
                    )
                )
            }
        }
        // Covers a failed call and a successful call with a null body alike.
        return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}
