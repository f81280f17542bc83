/*
 * Error variant that holds only a message and prints as Others(message=...).
 */
package app.error

data class OtherError(val message: String): ErrorInfo2 {
    override fun toString(): String = "Others(message=$message)"
}
