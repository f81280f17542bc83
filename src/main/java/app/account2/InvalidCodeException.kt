/*
 * Holds a message string as another AccountFlowError kind, compared by value.
 */
package app.account2

data class InvalidCodeException(val message: String) : AccountFlowError
