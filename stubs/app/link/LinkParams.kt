/*
 * Stand-in for the deep-link SDK's link request (the SDK is not served by any registry): everything
 * a link is made from, and the listener that gets it when it is made asynchronously.
 */
package app.link

import android.content.Context

class LinkParams(
    val context: Context,
    val alias: String?,
    val type: Int,
    val tags: List<String>,
    val channel: String?,
    val feature: String?,
    val stage: String?,
    val campaign: String?,
    val params: Map<String, String>,
    val listener: LinkCreateListener?,
    val async: Boolean,
)
