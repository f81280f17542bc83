package app.violations

import app.core.toErrorState
import app.core2.ProviderHelpers
import app.error.ErrorInfo
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.upload.ImageUploader
import com.selvinor.vehicle_data.dto.CreateVehicleRequest
import data.VehicleRepository
import retrofit2.Response

/**
 * Saves the vehicle form (ManageVehicleViewModel's workDelegate): uploads each picked STNK photo through
 * [imageUploader], then creates the vehicle, or updates it when it has an id, through the backend's VehicleApi
 * behind the repository's safe call. A failure comes back as the app's error state (MaxVehicleException,
 * GenericError...).
 */
class SaveVehicleUseCase(
    private val repository: VehicleRepository,
    private val imageUploader: ImageUploader,
) {

    /** Uploads the photos of [vehicle] that are files, in order (stored ones keep their URLs), then submits it. */
    suspend fun collectVehicleImages(vehicle: VehicleResponse): Result2 {
        val images = ArrayList<String>()
        for (image in vehicle.identificationImageUrls.filterNotNull()) {
            if (image.startsWith("http")) { images.add(image); continue }
            val upload = safely { imageUploader.upload(image, "VEHICLE_IDENTIFICATION_IMAGE") }
            if (upload !is Success) return upload
            images.add(upload.value.toString())
        }
        val request = CreateVehicleRequest(
            vehicle.type, vehicle.colorCode, vehicle.year, vehicle.brand, vehicle.model, vehicle.plateNumber,
            images, vehicle.skeletonNumber, vehicle.machineNumber,
        )
        val id = vehicle.id
        return call { if (id != null) repository.first.updateVehicle(request, id) else repository.first.createVehicle(request) }
    }

    /** One VehicleApi call behind the safe call: the body on success, else the backend's error as the error state. */
    suspend fun call(request: suspend () -> Response<*>): Result2 =
        safely {
            val response = request()
            if (response.isSuccessful) Success(response.body() ?: Unit)
            else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }

    /** [block] behind the repository's safe call; the backend's error comes back as the app's error state. */
    suspend fun safely(block: suspend () -> Result2): Result2 =
        repository.third.callSafely(block).let { result ->
            if (result is Failure && result.reason is ErrorInfo) (result.reason as ErrorInfo).toErrorState() else result
        }
}
