/*
 * Fetches one page of reviews for a location and maps each returned element to AlviNor, wrapping
 * the list in Success or the parsed error body in Failure.
 */
package app.location

import app.core2.ProviderHelpers
import app.location2.AlviNor
import app.result.Failure
import app.result.Result2
import app.result.Success

suspend fun fetchLocationReviews(
    repository: ParkingLocationRepository,
    pParam: Int,
    rParam: Int,
    locationId: Int,
    rating: Int?,
): Result2 {
    // Sorting is fixed to field "id" in direction "desc"; a null rating is passed through to the
    // request unchanged.
    val response = repository.localSource.getLocationReviews(
        pParam,
        "id",
        "desc",
        rParam,
        locationId,
        rating
    )
    if (response.isSuccessful) {
        val body = response.body()
        if (body != null) {
            return Success(
                body.pageElements?.map {
                    AlviNor(
                        id = it.id,
                        createdAt = it.createdAt,
                        rating = it.rating,
                        comment = it.comment,
                        accountName = it.accountName
                    )
                } ?: emptyList<AlviNor>()
            )
        }
    }
    // Reached for a non-2xx status and also for a 2xx status with a null body.
    return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
}
