/*
 * Pairs a place id with an untyped description pair, both nullable.
 */
package app.location2

data class LocationPrediction(
    val placeId: String?,
    val placeDescription: Pair<*, *>?,
)
