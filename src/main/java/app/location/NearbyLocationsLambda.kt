/*
 * Reads the backend's suggested locations through the repository's localSource and turns them into
 * NearbyLocation values, wrapped in the shared Success or Failure result. The caller gets either
 * the mapped list or the converted error, never an exception from a non-2xx status.
 */
package app.location

import app.core2.ProviderHelpers
import app.location2.NearbyLocation
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * The parking locations the backend suggests near the position, in its order. A 2xx with no body gives Success
 * with an empty list; the average rating is kept as text, as the location cache stores it.
 */
suspend fun fetchNearbyLocations(
    repository: ParkingLocationRepository,
    lat: String,
    lng: String,
): Result2 {
    // The position is passed on as the same strings the caller gave, with no parsing or rounding
    // here.
    val response = repository.localSource.getSuggestedLocations(lat, lng)
    // Any non-2xx status, such as a 404, returns here with the error body converted to the shared
    // error result, so the mapping below runs only for 2xx answers.
    if (!response.isSuccessful) return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    // Each backend entry yields exactly one NearbyLocation, so the list keeps the response's
    // length and order.
    return Success(
        response.body()?.map {
            // Apart from averageRating, only imageUrls is changed: a present list is copied into a
            // new ArrayList, and a null one stays null.
            NearbyLocation(
                id = it.id,
                name = it.name,
                address = it.address,
                city = it.city,
                state = it.state,
                postalCode = it.postalCode,
                country = it.country,
                currency = it.currency,
                parkingRules = it.parkingRules,
                contactInformation = it.contactInformation,
                estBookedSpace = it.estBookedSpace,
                totalSpace = it.totalSpace,
                description = it.description,
                uniqueCode = it.uniqueCode,
                wsUrl = it.wsUrl,
                latitude = it.latitude,
                longitude = it.longitude,
                distance = it.distance,
                spaceAvailability = it.spaceAvailability,
                locationPrice = it.locationPrice,
                averageRating = it.averageRating?.toString(),
                spaceCount = it.spaceCount,
                insuranceTitle = it.insuranceTitle,
                insuranceUrl = it.insuranceUrl,
                reservable = it.reservable,
                locationType = it.locationType,
                reservationFee = it.reservationFee,
                about = it.about,
                pricingText = it.pricingText,
                locationAvailabilityLevelStatus = it.locationAvailabilityLevelStatus,
                imageUrls = it.imageUrls?.let { urls -> ArrayList(urls) },
                parkingProviderIconImgUrl = it.parkingProviderIconImgUrl,
                locationAvailabilityRate = it.locationAvailabilityRate,
                vvipParking = it.vvipParking
            )
        } ?: emptyList<NearbyLocation>()
    )
}
