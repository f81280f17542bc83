/*
 * Retrofit interface for EV-charging endpoints: each suspend call returns a Response, so HTTP
 * error replies come back as values instead of exceptions, and uuid fills the {uuid} path segment.
 */
package app.evcharging

import com.selvinor.ev_charging_data.dto.EvChargingDto
import com.selvinor.ev_charging_data.dto.GetEvRefreshDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EvChargingApi {

    @GET("quickbook/v3/quickbooks/mobile/ev-status/scheduler/time")
    suspend fun getSchedulerTime(): Response<GetEvRefreshDto>

    @GET("quickbook/v3/quickbooks/mobile/{uuid}/ev-status")
    suspend fun getEvStatus(
        @Path("uuid") uuid: String,
    ): Response<EvChargingDto>

    @POST("quickbook/v3/quickbooks/mobile/{uuid}/ev-charger/turn-on")
    suspend fun turnOnCharger(
        @Path("uuid") uuid: String
    ): Response<Unit>
}
