package vehicledata

import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import com.selvinor.vehicle_data.dto.CreateVehicleRequest
import com.selvinor.vehicle_data.dto.GetVehicleColorResponse
import com.selvinor.vehicle_data.dto.GetVehicleListResponse
import com.selvinor.vehicle_data.dto.VehicleDto
import ig.S_2
import kg.a_2
import kg.b_2
import kg.f_2
import kg.o
import kg.p_2
import kg.s_2
import kg.t_2

/**
 * Create and update use v2 paths; every other call uses v1.
 */
interface VehicleApi {
    @o("customer/v2/vehicles/mobile")
    suspend fun createVehicle(
        @a_2 request: CreateVehicleRequest,
    ): S_2<VehicleDto>

    @o("customer/v2/vehicles/mobile/create-simple")
    suspend fun createSimpleVehicle(
        @a_2 request: CreateSimpleVehicleRequest,
    ): S_2<VehicleDto>

    /**
     * Sends the same request type as createVehicle; the id goes only into the path.
     */
    @p_2("customer/v2/vehicles/mobile/{id}")
    suspend fun updateVehicle(
        @a_2 request: CreateVehicleRequest,
        @s_2("id") id: Int?,
    ): S_2<VehicleDto>

    @f_2("customer/v1/vehicles/mobile")
    suspend fun getVehicles(): S_2<GetVehicleListResponse>

    @b_2("customer/v1/vehicles/mobile/{id}")
    suspend fun deleteVehicle(@s_2("id") id: Int?): S_2<Unit>

    /**
     * Takes the vehicle id as a String, unlike the Int ids of update and delete.
     */
    @o("customer/v1/vehicles/mobile/{vehicleId}/set-default")
    suspend fun setDefaultVehicle(@s_2("vehicleId") vehicleId: String): S_2<Unit>

    @f_2("customer/v1/vehicles/mobile/brands")
    suspend fun getVehicleBrands(
        @t_2("vehicleType") vehicleType: String,
    ): S_2<List<String>>

    @f_2("customer/v1/vehicles/mobile/brands/{brandName}/models")
    suspend fun getVehicleModels(
        @s_2("brandName") brandName: String,
        @t_2("vehicleType") vehicleType: String,
    ): S_2<List<String>>

    @f_2("customer/v1/vehicles/mobile/colors")
    suspend fun getVehicleColors(): S_2<List<GetVehicleColorResponse>>

    /**
     * Same path as deleteVehicle; only the method annotation tells the two apart.
     */
    @f_2("customer/v1/vehicles/mobile/{uuid}")
    suspend fun getVehicleByUuid(@s_2("uuid") uuid: String): S_2<VehicleDto>
}
