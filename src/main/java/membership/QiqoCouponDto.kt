package membership

/**
 * A coupon of a Qiqo ticket: the one the backend holds for it, or the one last picked on this
 * device ([qrcode.QrCodeRepository]); [type] is its category (AGENT coupons are used once).
 */
data class QiqoCouponDto(
    val id: String?,
    val code: String?,
    val name: String?,
    val url: String?,
    val type: String?,
)
