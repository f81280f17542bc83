package app.account2

import app.error.ErrorInfo2

/**
 * The app's error type (a Failure's reason) under the name the referral-code errors use.
 */
typealias AccountFlowError = ErrorInfo2
