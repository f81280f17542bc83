/*
 * Stand-in for the deep-link SDK's shareable content (the SDK is not served by any registry): the
 * content a link points at, turned into a link request with a LinkMetadata.
 */
package app.link

import android.content.Context
import app.parcel.creators.LinkMetadata
import io.branch.referral.Branch

class LinkBuilder {
    var canonicalIdentifier: String? = null
    var title: String? = null
    var contentDescription: String? = null
    var imageUrl: String? = null
    var contentIndexMode: Int = 0
    var localIndexMode: Int = 0

    /**
     * The request for a link to this content: the metadata's channel, type (as the link's feature),
     * campaign and control params, with the content's identifier, title, description and image.
     * It can make links only once the app has started the SDK.
     */
    fun build(context: Context, metadata: LinkMetadata): LinkRequest {
        val params = LinkedHashMap<String, String>()
        canonicalIdentifier?.let { params["canonical_identifier"] = it }
        title?.let { params["title"] = it }
        contentDescription?.let { params["description"] = it }
        imageUrl?.let { params["image_url"] = it }
        params.putAll(metadata.controlParams)
        return LinkRequest(
            context, null, 0, emptyList(), metadata.channel, metadata.type, null, metadata.campaign, params,
            if (Branch.instance != null) LinkGenerator() else null,
        )
    }
}
