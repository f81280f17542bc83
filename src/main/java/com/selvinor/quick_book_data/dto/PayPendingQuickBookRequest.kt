/*
 * Holds the payment details for a pending quick booking: the extend request's fields without
 * check-in and check-out times, serialized by Moshi.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonClass
import com.selvinor.coupon_data.dto.CouponPaymentRequest

@JsonClass(generateAdapter = true)
data class PayPendingQuickBookRequest(

    var paymentMethod: String?,
    var walletIdentifier: String?,
    var walletId: Int?,
    var coupon: CouponPaymentRequest? = null,
    var subTotalCharge: Int?,
    var refNumber: String?,
    var usePoints: Boolean?

)
