/*
 * Stand-in for the deep-link SDK's link maker (the SDK is not served by any registry, and there is
 * no link server): it makes a long link on the device whose query carries the link's data under the
 * keys the app's deep-link routing reads back ("~feature", "~channel", "~campaign", "~stage",
 * "~alias" and each control param such as "$member_id"); the session stand-in
 * (stubs/io/branch/referral/Branch.java) hands those query values to the app when such a link opens it.
 */
package app.link

import android.net.Uri
import android.os.Handler
import android.os.Looper

class LinkGenerator {

    /** The link; an asynchronous request also hands it to its listener on the main thread. */
    fun generate(request: LinkParams): String {
        val builder = Uri.Builder().scheme("https").authority(request.context.packageName + ".link").path("/")
        request.feature?.let { builder.appendQueryParameter("~feature", it) }
        request.channel?.let { builder.appendQueryParameter("~channel", it) }
        request.campaign?.let { builder.appendQueryParameter("~campaign", it) }
        request.stage?.let { builder.appendQueryParameter("~stage", it) }
        request.alias?.let { builder.appendQueryParameter("~alias", it) }
        for ((key, value) in request.params) builder.appendQueryParameter(key, value)
        val url = builder.build().toString()
        val listener = request.listener
        if (request.async && listener != null) {
            Handler(Looper.getMainLooper()).post { listener.onTokenReceived(url, null) }
        }
        return url
    }
}
