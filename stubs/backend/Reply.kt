/*
 * Part of the stand-in for the app's backend (see BackendServer): the answer of one endpoint of the stand-in.
 */
package backend

/** A status and a body that the server writes as JSON (maps, lists, strings, numbers); no body when null. */
class Reply(val status: Int, val body: Any?) {
    companion object {
        fun ok(body: Any? = null) = Reply(200, body)

        /**
         * An error body in the form the app's ErrorResponse reads; the app tells errors apart by [title]
         * ("ValidationException", "TooManyOtpException", "ResourceInvalidException", ...).
         */
        fun error(status: Int, title: String, message: String) =
            Reply(status, mapOf("statusCode" to status, "title" to title, "userMessage" to message))
    }
}
