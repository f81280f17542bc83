/*
 * Calls the place details and autocomplete endpoints through the repository's remoteSource and
 * turns each response into Result2. On a 2xx status these give a latitude/longitude pair or a list
 * of LocationPrediction, and otherwise a Failure built from the error body.
 */
package app.location

import app.core2.ProviderHelpers
import app.location2.LocationPrediction
import app.result.Failure
import app.result.Result2
import app.result.Success

suspend fun getPlaceCoordinates(
    service: ParkingLocationRepository,
    placeId: String,
): Result2 {
    val apiKey = "YOUR_PLACES_API_KEY"
    val response = service.remoteSource.getPlaceDetails(placeId, "geometry", apiKey)
    // Only the status is checked, so a 2xx with a null body still succeeds, with the pair (0.0,
    // 0.0).
    return if (response.isSuccessful) {
        // Missing coordinates fall back to 0.0.
        val loc = response.body()?.result?.geometry?.location
        val lat = loc?.lat ?: 0.0
        val lng = loc?.lng ?: 0.0
        Success(lat to lng)
    } else {
        Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}

suspend fun getPlacePredictions(
    service: ParkingLocationRepository,
    query: String,
): Result2 {
    val apiKey = "YOUR_PLACES_API_KEY"
    // "country:id" is sent as the components filter.
    val response = service.remoteSource.getPlaceAutocomplete(query, "country:id", apiKey)
    return if (response.isSuccessful) {
        Success(
            response.body()?.predictions?.map {
                LocationPrediction(
                    placeId = it.placeId,
                    placeDescription = it.structuredFormatting?.mainText?.toString().orEmpty() to it.structuredFormatting?.secondaryText?.toString().orEmpty()
                )
            } ?: emptyList<LocationPrediction>()
        )
    } else {
        Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}
