package app.ui

import app.coupon.CouponItem

/**
 * Name, code, account id and isChecked are not carried into the data model.
 */
fun CouponItem.toDataModel(): SelectCouponModel = SelectCouponModel(
    isSelected = isSelected,
    transactionType = transactionType,
    couponSource = couponSource,
    externalCouponId = externalCouponId,
    couponAmount = couponAmount,
    maxDiscount = maxDiscount,
    discountType = discountType,
    minimumAmountTxn = minimumAmountTxn,
    timeLimit = timeLimit
)

/**
 * A null amount or max discount becomes 0, and isChecked always starts false.
 */
fun SelectCouponModel.toDomainModel(): CouponItem = CouponItem(
    isSelected = isSelected,
    transactionType = transactionType,
    discountType = discountType,
    couponSource = couponSource,
    couponName = couponName,
    couponCode = couponCode,
    couponAccountId = couponAccountId,
    couponAmount = couponAmount ?: 0,
    externalCouponId = externalCouponId,
    maxDiscount = maxDiscount ?: 0,
    isChecked = false,
    minimumAmountTxn = minimumAmountTxn,
    timeLimit = timeLimit
)
