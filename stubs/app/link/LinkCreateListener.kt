/*
 * Stand-in for the deep-link SDK's link-created callback (the SDK is not served by any registry).
 */
package app.link

import app.links.LinkError

/** Receives a made link, or the error that kept it from being made. */
interface LinkCreateListener {
    fun onTokenReceived(token: String?, referredByUrl: LinkError?)
}
