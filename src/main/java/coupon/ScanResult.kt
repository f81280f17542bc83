package coupon

import app.error.ErrorInfo2

/**
 * Why a scanned coupon was not taken: [ScanInvalidResult], [ScanExpiredResult], or any other app
 * error (shown with the generic result dialog).
 */
typealias ScanResult = ErrorInfo2
