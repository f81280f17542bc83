package vehicledata

import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ui.toVehicleEntity
import data.VehicleRepository

/**
 * Fetches the user's vehicles. Success holds the vehicles paired with whether violations may be shown; [label]
 * tells the callers apart (0 the vehicle query, 1 the refresh that also stores them).
 */
internal class FetchAllVehiclesLambda(
    private val client: VehicleRepository,
    private val label: Int,
) : suspend () -> Result2 {
    override suspend fun invoke(): Result2 {
        val response = client.first.getVehicles()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // A missing list is no vehicles, and a missing flag hides violations.
            return Success(body.pageElements.orEmpty().map { it.toVehicleEntity() } to (body.canShowViolation ?: false))
        }
        return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}
