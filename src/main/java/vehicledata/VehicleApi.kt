/*
 * Declares the Retrofit endpoints for the customer's vehicles. Each suspend call returns the raw
 * Response, so callers such as VehicleCallLambda check isSuccessful and the body themselves, and
 * parse errorBody on failure. Writes send a CreateVehicleRequest or CreateSimpleVehicleRequest
 * body; reads take only path or query values.
 */
package vehicledata

import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import com.selvinor.vehicle_data.dto.CreateVehicleRequest
import com.selvinor.vehicle_data.dto.GetVehicleColorResponse
import com.selvinor.vehicle_data.dto.GetVehicleListResponse
import com.selvinor.vehicle_data.dto.VehicleDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VehicleApi {
    @POST("customer/v2/vehicles/mobile")
    suspend fun createVehicle(
        @Body request: CreateVehicleRequest,
    ): Response<VehicleDto>

    @POST("customer/v2/vehicles/mobile/create-simple")
    suspend fun createSimpleVehicle(
        @Body request: CreateSimpleVehicleRequest,
    ): Response<VehicleDto>

    /**
     * Takes the same body shape as createVehicle, with the id put in the path; Retrofit rejects a
     * null path value when the call is made.
     */
    @PUT("customer/v2/vehicles/mobile/{id}")
    suspend fun updateVehicle(
        @Body request: CreateVehicleRequest,
        @Path("id") id: Int?,
    ): Response<VehicleDto>

    @GET("customer/v1/vehicles/mobile")
    suspend fun getVehicles(): Response<GetVehicleListResponse>

    /**
     * Response<Unit> has no body to read, so only the status shows the outcome.
     */
    @DELETE("customer/v1/vehicles/mobile/{id}")
    suspend fun deleteVehicle(@Path("id") id: Int?): Response<Unit>

    @POST("customer/v1/vehicles/mobile/{vehicleId}/set-default")
    suspend fun setDefaultVehicle(@Path("vehicleId") vehicleId: String): Response<Unit>

    @GET("customer/v1/vehicles/mobile/brands")
    suspend fun getVehicleBrands(
        @Query("vehicleType") vehicleType: String,
    ): Response<List<String>>

    /**
     * brandName is URL-encoded into the path and vehicleType goes into the query string.
     */
    @GET("customer/v1/vehicles/mobile/brands/{brandName}/models")
    suspend fun getVehicleModels(
        @Path("brandName") brandName: String,
        @Query("vehicleType") vehicleType: String,
    ): Response<List<String>>

    @GET("customer/v1/vehicles/mobile/colors")
    suspend fun getVehicleColors(): Response<List<GetVehicleColorResponse>>

    @GET("customer/v1/vehicles/mobile/{uuid}")
    suspend fun getVehicleByUuid(@Path("uuid") uuid: String): Response<VehicleDto>
}
