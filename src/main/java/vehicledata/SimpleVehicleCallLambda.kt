package vehicledata

import app.core2.ProviderHelpers
import data.VehicleRepository
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ui.toVehicleEntity
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest

/**
 * Returns a Result2: Success with the created vehicle, or Failure with the parsed error.
 */
internal class SimpleVehicleCallLambda(
    private val client: VehicleRepository,
    private val brand: String?,
    private val plateNumber: String,
) : suspend () -> Result2 {
    /**
     * Success needs both a successful response and a non-null body; otherwise the failure is
     * parsed from the error body, even for a successful response.
     */
    override suspend fun invoke(): Result2 {
        val api = client.first
        val request = CreateSimpleVehicleRequest(brand, plateNumber)
        val response = api.createSimpleVehicle(request)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                return Success(body.toVehicleEntity())
            }
        }
        return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}

internal class VehicleModelsCallLambda(
    private val client: VehicleRepository,
    private val brandName: String,
    private val vehicleType: String,
) : suspend () -> Result2 {
    /**
     * Returns the model names exactly as received, without mapping.
     */
    override suspend fun invoke(): Result2 {
        val api = client.first
        val response = api.getVehicleModels(brandName, vehicleType)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                return Success(body)
            }
        }
        return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}
