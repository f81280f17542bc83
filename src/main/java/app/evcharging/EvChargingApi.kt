package app.evcharging

import com.selvinor.ev_charging_data.dto.EvChargingDto
import com.selvinor.ev_charging_data.dto.GetEvRefreshDto
import retrofit2.Response as S_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import retrofit2.http.Path as s_2

/**
 * Paths are relative to the service's base URL; each {uuid} placeholder is filled from the
 * parameter bound to that name.
 */
interface EvChargingApi {

    @f_2("quickbook/v3/quickbooks/mobile/ev-status/scheduler/time")
    suspend fun getSchedulerTime(): S_2<GetEvRefreshDto>

    @f_2("quickbook/v3/quickbooks/mobile/{uuid}/ev-status")
    suspend fun getEvStatus(
        @s_2("uuid") uuid: String,
    ): S_2<EvChargingDto>

    @o("quickbook/v3/quickbooks/mobile/{uuid}/ev-charger/turn-on")
    suspend fun turnOnCharger(
        @s_2("uuid") uuid: String
    ): S_2<Unit>
}
