/*
 * Immutable error details: status code, optional title, message and optional regenerate URL. The
 * hash combines all four with multiplier 31, treating null as 0, and the text form prints as
 * Error(...).
 */
package app.error

data class ErrorInfo(
    val statusCode: Int = 0,
    val title: String?,
    val message: String = "",
    val regenerateUrl: String? = null
) {
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = result * 31 + message.hashCode()
        result = result * 31 + (regenerateUrl?.hashCode() ?: 0)
        return result * 31 + statusCode
    }

    override fun toString(): String =
        "Error(title=$title, message=$message, regenerateUrl=$regenerateUrl, statusCode=$statusCode)"
}
