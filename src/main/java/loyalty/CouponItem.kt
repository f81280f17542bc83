package loyalty

/**
 * What a coupon card of the loyalty hub's coupon list shows: its name, expiry and images.
 */
interface CouponItem {
    val name: String?
    val expiredDate: String?
    val imageUrl: String?
    val couponUrl: String?
}
