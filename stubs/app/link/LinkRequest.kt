/*
 * Stand-in for the deep-link SDK's link builder state (the SDK is not served by any registry): what
 * LinkBuilder.build gathers from the content and its LinkMetadata. generateUrlInternal is null until
 * the app has started the SDK (io.branch.referral.Branch.instance, SelvinorApplication.configureBranch).
 */
package app.link

import android.content.Context

class LinkRequest(
    val context: Context,
    val alias: String?,
    val type: Int,
    val tags: List<String>,
    val channel: String?,
    val feature: String?,
    val stage: String?,
    val campaign: String?,
    val params: Map<String, String>,
    val generateUrlInternal: LinkGenerator?,
)
