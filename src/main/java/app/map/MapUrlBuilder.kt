package app.map

/**
 * Builds the address that opens Google Maps with directions to a destination.
 */
object MapUrlBuilder {
    fun build(destinationLat: String, destinationLng: String): String =
        "https://www.google.com/maps/dir/?api=1&destination=$destinationLat,$destinationLng"
}
