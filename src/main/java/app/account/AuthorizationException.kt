/*
 * An AccountFailure carrying only a message, compared by value as a data class.
 */
package app.account

data class AuthorizationException(val message: String) : AccountFailure
