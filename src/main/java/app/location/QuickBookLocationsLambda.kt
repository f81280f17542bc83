/*
 * Looks up quick book locations near the position for the check-in and check-out window, page p of
 * r, and maps each one to a QuickBookLocation. A 2xx with no body or no locations gives Success
 * with an empty list, and any other status gives a Failure from the error body.
 */
package app.location

import app.core2.ProviderHelpers
import app.parking4.QuickBookLocation
import app.result.Failure
import app.result.Result2
import app.result.Success

suspend fun quickBookLocations(
    source: ParkingLocationRepository,
    locationId: Int?,
    locationName: String,
    checkinTime: String,
    checkoutTime: String,
    lat: String,
    lng: String,
    p: Int,
    r: Int,
): Result2 {
    val response = source.localSource.getQuickBookLocations(locationId, locationName, checkinTime, checkoutTime, lat, lng, p, r)
    return if (response.isSuccessful) {
        Success(
            response.body()?.locations?.map {
                // Each field is copied unchanged, and nothing is filtered or reordered, so the
                // list keeps the server's order.
                QuickBookLocation(
                    availableSlot = it.availableSlot,
                    distance = it.distance,
                    id = it.id,
                    imageUrls = it.imageUrls,
                    name = it.name,
                    priceRuleText = it.priceRuleText,
                    evParkingAvailable = it.evParkingAvailable,
                    city = it.city
                )
            } ?: emptyList<QuickBookLocation>()
        )
    } else {
        Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}
