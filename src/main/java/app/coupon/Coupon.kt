package app.coupon

/**
 * A coupon applied to a ticket, booking or on-street payment. Every field may be absent, so a
 * payment that names only a code builds one from couponCode alone.
 */
data class Coupon(
    val couponId: Int? = null,
    val couponAccountId: Int? = null,
    val title: String? = null,
    val couponCode: String? = null,
    val discountType: String? = null,
    val discountAmount: Int? = null,
    val expiredAt: String? = null,
    val maximumDiscount: Int? = null,
    val couponUrl: String? = null,
    val imageUrl: String? = null,
    val couponSource: String? = null,
    val couponInfo: String? = null,
)
