/*
 * Immutable coupon row that fills the CouponItem fields and adds two ids.
 */
package coupon

import loyalty.CouponItem

data class CouponModel(
    val id: Int,
    val couponAccountId: Int,
    override val name: String?,
    override val expiredDate: String?,
    override val imageUrl: String?,
    override val couponUrl: String?,
) : CouponItem
