/*
 * Mutable holder of optional search text and a location string pair, both starting as null.
 */
package app.locationmap

data class LocationMapSearchData(
    var search: String? = null,
    var location: Pair<String, String>? = null
)
