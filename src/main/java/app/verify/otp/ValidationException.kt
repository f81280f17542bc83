/*
 * A LoginFailure holding only a message, compared by value as a data class.
 */
package app.verify.otp

data class ValidationException(val message: String) : LoginFailure
