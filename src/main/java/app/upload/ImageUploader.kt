package app.upload

import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.upload_image_data.dto.UploadImageResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import upload.UploadImageService

/**
 * Uploads one picked image to the backend's storage (UploadImageService), as the vehicle form's save does with
 * each STNK photo before it submits the vehicle (app.work.WorkDelegate.uploadImagesAndSubmit).
 */
class ImageUploader(private val service: UploadImageService) {

    /**
     * Sends the file at [path] as the "image" part with the storage [type] (e.g. "VEHICLE_IDENTIFICATION_IMAGE").
     * The Success holds the stored image's URL; a refused upload gives a Failure with the server's error.
     */
    suspend fun upload(path: String, type: String): Result2 {
        val file = File(path)
        val imageBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val typeBody = type.toRequestBody("text/plain".toMediaTypeOrNull())
        val response = service.uploadImage(typeBody, MultipartBody.Part.createFormData("image", file.name, imageBody))
        return if (response.isSuccessful) {
            Success((response.body() as UploadImageResponse?)?.url.toString())
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
