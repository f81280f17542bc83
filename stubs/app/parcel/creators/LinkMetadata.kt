/*
 * Stand-in for the deep-link SDK's link properties (the SDK is not served by any registry): where a
 * link is shared (channel), what it is for (type, the link's feature), its campaign and the extra
 * values it carries (controlParams, e.g. "$member_id").
 */
package app.parcel.creators

class LinkMetadata {
    var channel: String? = null
    var type: String? = null
    var campaign: String? = null
    val controlParams: MutableMap<String, String> = LinkedHashMap()
}
