package coupon

import app.error.ErrorInfo2

/** The scanned coupon has expired; [message] is the server's text. */
data class ScanExpiredResult(val message: String) : ErrorInfo2
