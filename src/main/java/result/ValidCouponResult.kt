package result

import app.error.ErrorInfo2

/** A scan error other than an invalid or expired coupon, shown with the generic result dialog. */
typealias ValidCouponResult = ErrorInfo2
