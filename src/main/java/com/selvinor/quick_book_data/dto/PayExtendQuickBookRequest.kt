/*
 * Holds the payment details sent to extend a quick booking, including new check-in and check-out
 * times, and lets Moshi serialize it through a generated adapter.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonClass
import com.selvinor.coupon_data.dto.CouponPaymentRequest

@JsonClass(generateAdapter = true)
data class PayExtendQuickBookRequest(
    var paymentMethod: String?,
    var walletIdentifier: String?,
    var walletId: Int?,
    var coupon: CouponPaymentRequest? = null,
    var subTotalCharge: Int?,
    var refNumber: String?,
    var usePoints: Boolean?,
    var checkinTime: String?,
    var checkoutTime: String?

)
