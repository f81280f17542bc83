package vehicledata

import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ui.toVehicleEntity
import data.VehicleRepository

/**
 * The vehicle calls that take one text [key], chosen by [label]: 0 reads the vehicle with that uuid, 1 lists the
 * brands of that vehicle type, any other label makes the vehicle with that id the default.
 */
internal class FetchByPlateLambda(
    private val client: VehicleRepository,
    private val key: String,
    private val label: Int,
) : suspend () -> Result2 {
    override suspend fun invoke(): Result2 {
        val api = client.first
        return when (label) {
            0 -> {
                val response = api.getVehicleByUuid(key)
                val body = response.body()
                if (response.isSuccessful && body != null) Success(body.toVehicleEntity())
                else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }
            1 -> {
                val response = api.getVehicleBrands(key)
                val body = response.body()
                if (response.isSuccessful && body != null) Success(body)
                else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }
            else -> {
                val response = api.setDefaultVehicle(key)
                // Only the status decides; the body is empty.
                if (response.isSuccessful) Success(true)
                else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }
        }
    }
}
