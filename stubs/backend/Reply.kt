/*
 * Part of the stand-in for the app's backend (see BackendServer): the answer of one endpoint of the stand-in.
 */
package backend

/**
 * A status and a body that the server writes as JSON (maps, lists, strings, numbers), or as it is when [contentType]
 * is another (a [page]'s HTML); no body when null.
 */
class Reply(val status: Int, val body: Any?, val contentType: String = JSON) {
    companion object {
        const val JSON = "application/json; charset=utf-8"

        fun ok(body: Any? = null) = Reply(200, body)

        /** A plain web page, for the addresses the app opens in a web view: [title] as its heading, then one paragraph a line. */
        fun page(title: String, vararg lines: String): Reply {
            fun text(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            return Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${text(title)}</title></head><body>" +
                "<h1>${text(title)}</h1>" + lines.joinToString("") { "<p>${text(it)}</p>" } + "</body></html>", "text/html; charset=utf-8")
        }

        /**
         * An error body in the form the app's ErrorResponse reads; the app tells errors apart by [title]
         * ("ValidationException", "TooManyOtpException", "ResourceInvalidException", ...).
         */
        fun error(status: Int, title: String, message: String) =
            Reply(status, mapOf("statusCode" to status, "title" to title, "userMessage" to message))
    }
}
