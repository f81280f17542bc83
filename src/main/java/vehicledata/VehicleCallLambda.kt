package vehicledata

import app.errors.parseApiError
import app.network.ApiClient
import app.result.Failure
import app.result.Success
import app.ui.fromVehicleDto
import app.violations.VehicleInfo
import com.selvinor.vehicle_data.dto.CreateVehicleRequest

internal class VehicleCallLambda(
    private val client: ApiClient,
    private val vehicle: VehicleInfo,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val api = client.api as VehicleApi
        // Arguments are positional and must follow the constructor order; a swap of same-typed
        // fields would still compile.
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
        // A response counts as success only with a.h() and a non-null body.
        if (response.a.h()) {
            val body = response.b
            if (body != null) {
                return Success(fromVehicleDto(body))
            }
        }
        return Failure(parseApiError(response.c))
    }
}

internal class UpdateVehicleCallLambda(
    private val client: ApiClient,
    private val vehicle: VehicleInfo,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val api = client.api as VehicleApi
        // The id is sent only in the path; the request body carries no id.
        val id = vehicle.id
        // Built in the same order as in VehicleCallLambda; keep the two in step.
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
        if (response.a.h()) {
            val body = response.b
            if (body != null) {
                return Success(fromVehicleDto(body))
            }
        }
        val config = client.config
        return Failure(parseApiError(response.c))
    }
}
