/*
 * Part of the stand-in for the app's backend (see BackendServer): one request as an endpoint of the stand-in sees it.
 */
package backend

import com.sun.net.httpserver.Headers

/** A request that matched a route: its path parameters, query, headers and the JSON body, if any. */
class Call(
    val method: String,
    val pathParams: Map<String, String>,
    val query: Map<String, String>,
    private val headers: Headers,
    /** The body parsed as JSON: an object is a Map, an array a List, a number a Double. */
    val body: Any?,
    /** The caller's address, as a server sees it. */
    val remoteAddress: String
) {
    fun header(name: String): String? = headers.getFirst(name)

    /** A string field of the JSON object in the body; null when absent or null. */
    fun string(field: String): String? = (body as? Map<*, *>)?.get(field)?.toString()

    /** The token of the "authorization: Bearer ..." header that the app's interceptor adds. */
    val bearerToken: String?
        get() = header("authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
}
