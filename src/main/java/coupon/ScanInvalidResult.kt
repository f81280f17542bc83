package coupon

import app.error.ErrorInfo2

/** The scanned code is no coupon the server knows; [message] is the server's text. */
data class ScanInvalidResult(val message: String) : ErrorInfo2
