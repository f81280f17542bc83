/*
 * Holds one search prediction: a place id and a description pair.
 */
package app.location.search

data class LocationPredictionModel(
    val placeId: String?,
    val placeDescription: Pair<*, *>?
)
