/*
 * Wraps the vehicle create and update calls as suspend lambdas that return Result2. Each copies
 * the same nine VehicleInfo fields, in the same order, into a CreateVehicleRequest and sends it
 * through client.first. A successful response with a non-null body becomes Success with a
 * VehicleEntity. Any other response becomes a Failure that ProviderHelpers.toErrorResult builds
 * from the error body.
 */
package vehicledata

import app.core2.ProviderHelpers
import data.VehicleRepository
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ui.toVehicleEntity
import app.violations.VehicleInfo
import com.selvinor.vehicle_data.dto.CreateVehicleRequest

internal class VehicleCallLambda(
    private val client: VehicleRepository,
    private val vehicle: VehicleInfo,
) : suspend () -> Result2 {
    override suspend fun invoke(): Result2 {
        val api = client.first
        // The arguments are positional, so their order must match the CreateVehicleRequest
        // constructor; swapping two fields of the same type would still compile.
        val request = CreateVehicleRequest(
            vehicle.brand,
            vehicle.plateNumber,
            vehicle.colorId,
            vehicle.modelName,
            vehicle.fuelType,
            vehicle.color,
            vehicle.features,
            vehicle.engineNumber,
            vehicle.chassisNumber,
        )
        val response = api.createVehicle(request)
        // A response counts as success only when successful and with a non-null body.
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                return Success(body.toVehicleEntity())
            }
        }
        return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}

internal class UpdateVehicleCallLambda(
    private val client: VehicleRepository,
    private val vehicle: VehicleInfo,
) : suspend () -> Result2 {
    override suspend fun invoke(): Result2 {
        val api = client.first
        // vehicle.id goes only into the URL path; the request body has no id field, so the path
        // alone names the vehicle being updated.
        val id = vehicle.id
        val request = CreateVehicleRequest(
            vehicle.brand,
            vehicle.plateNumber,
            vehicle.colorId,
            vehicle.modelName,
            vehicle.fuelType,
            vehicle.color,
            vehicle.features,
            vehicle.engineNumber,
            vehicle.chassisNumber,
        )
        val response = api.updateVehicle(request, id)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                return Success(body.toVehicleEntity())
            }
        }
        return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}
