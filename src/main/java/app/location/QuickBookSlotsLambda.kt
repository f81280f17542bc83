package app.location

import app.core2.ProviderHelpers
import app.parking4.QuickBookSlot
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * The location's quick book slots free between the two instants, page [pParam] of [rParam] slots. A 2xx with
 * no body or no page gives Success with an empty list.
 */
suspend fun fetchQuickBookSlots(
    repository: ParkingLocationRepository,
    locationId: Int?,
    checkinTime: String,
    checkoutTime: String,
    pParam: Int,
    rParam: Int,
): Result2 {
    val response = repository.localSource.getQuickBookSlots(locationId, checkinTime, checkoutTime, pParam, rParam)
    if (!response.isSuccessful) return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    return Success(
        response.body()?.pageElements?.map {
            QuickBookSlot(
                id = it.id,
                locationId = it.locationId,
                locationZoneId = it.locationZoneId,
                slotNumber = it.slotNumber,
                slotStatus = it.slotStatus,
                isPublic = it.isPublic,
                isAssigned = it.isAssigned,
                locationSlotType = it.locationSlotType,
                evPower = it.evPower
            )
        } ?: emptyList<QuickBookSlot>()
    )
}
