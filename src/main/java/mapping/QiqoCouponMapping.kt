package mapping

import app.coupon2.SelectCouponModel
import membership.QiqoCouponDto

/** The coupon as the payment picker shows it (not selected; the caller selects it). */
fun QiqoCouponDto.toDataModel(): SelectCouponModel = SelectCouponModel(
    id = id?.toIntOrNull(),
    couponAccountId = null,
    couponUrl = url,
    couponCode = code,
    name = name,
    expiredAt = null,
    imageUrl = null,
    discountAmount = 0,
    discountType = null,
    maximumDiscount = 0,
    isSelected = false,
    couponSource = type,
    couponInfo = null,
)
