/*
 * Retrofit interface that POSTs a multipart request with a type part and one file part to the
 * storages endpoint, suspending until the response arrives.
 */
package upload

import com.selvinor.upload_image_data.dto.UploadImageResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadImageService {

    @Multipart
    @POST("configuration/v1/storages")
    suspend fun uploadImage(
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part,
    ): Response<UploadImageResponse>
}
