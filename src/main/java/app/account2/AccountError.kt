package app.account2

import app.error.ErrorInfo2

/**
 * The app's error type (a Failure's reason) under the name the referral screen uses: its own
 * AccountExistsException and InvalidCodeException, or any other ErrorInfo2.
 */
typealias AccountError = ErrorInfo2
