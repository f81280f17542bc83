package vehicledata

import app.errors.parseApiError
import app.network.ApiClient
import app.result.Failure
import app.result.Success
import app.ui.fromVehicleDto
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest

/**
 * Returns Any, so callers must check for Success or Failure.
 */
internal class SimpleVehicleCallLambda(
    private val client: ApiClient,
    private val brand: String?,
    private val plateNumber: String,
) : suspend () -> Any {
    /**
     * Success needs both a.h() and a non-null body; otherwise the failure is parsed from c, even
     * when a.h() holds.
     */
    override suspend fun invoke(): Any {
        val api = client.api as VehicleApi
        val request = CreateSimpleVehicleRequest(brand, plateNumber)
        val response = api.createSimpleVehicle(request)
        if (response.a.h()) {
            val body = response.b
            if (body != null) {
                return Success(fromVehicleDto(body))
            }
        }
        return Failure(parseApiError(response.c))
    }
}

internal class VehicleModelsCallLambda(
    private val client: ApiClient,
    private val brandName: String,
    private val vehicleType: String,
) : suspend () -> Any {
    /**
     * Returns the model names exactly as received, without mapping.
     */
    override suspend fun invoke(): Any {
        val api = client.api as VehicleApi
        val response = api.getVehicleModels(brandName, vehicleType)
        if (response.a.h()) {
            val body = response.b
            if (body != null) {
                return Success(body)
            }
        }
        return Failure(parseApiError(response.c))
    }
}
