package app.ui

import app.coupon.Coupon
import app.coupon2.SelectCouponModel

/**
 * Maps a payment's coupon to the model that the coupon pickers select, and back.
 */
object ArticleMapper {
    /**
     * A null amount or max discount becomes 0, and isSelected always starts false.
     */
    fun toDataModel(coupon: Coupon): SelectCouponModel = SelectCouponModel(
        id = coupon.couponId,
        couponAccountId = coupon.couponAccountId,
        couponUrl = coupon.couponUrl,
        couponCode = coupon.couponCode,
        name = coupon.title,
        expiredAt = coupon.expiredAt,
        imageUrl = coupon.imageUrl,
        discountAmount = coupon.discountAmount ?: 0,
        discountType = coupon.discountType,
        maximumDiscount = coupon.maximumDiscount ?: 0,
        isSelected = false,
        couponSource = coupon.couponSource,
        couponInfo = coupon.couponInfo
    )

    /**
     * isSelected is not carried into the coupon.
     */
    fun toDomainModel(model: SelectCouponModel): Coupon = Coupon(
        couponId = model.id,
        couponAccountId = model.couponAccountId,
        title = model.name,
        couponCode = model.couponCode,
        discountType = model.discountType,
        discountAmount = model.discountAmount,
        expiredAt = model.expiredAt,
        maximumDiscount = model.maximumDiscount,
        couponUrl = model.couponUrl,
        imageUrl = model.imageUrl,
        couponSource = model.couponSource,
        couponInfo = model.couponInfo
    )
}
