package app.consent

/**
 * What the coupon terms sheet (app.dialog.terms.CouponTermsDialogFragment) hands on when it is dismissed: whether
 * it was closed through its confirm button (consentResult), false for a back press or an outside tap.
 */
typealias ConsentCallback = (Boolean) -> Unit
