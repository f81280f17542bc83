/*
 * Turns EvChargingApi replies for one uuid into Success or Failure; holder.api is cast on each
 * call and throws ClassCastException if it is not an EvChargingApi.
 */
package app.evcharging

import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Success
import com.selvinor.ev_charging_data.dto.toEvCharging
import api.ApiHolder

class EvChargingCall(
    private val holder: ApiHolder,
    private val uuid: String,
) {
    suspend fun getEvStatus(): Any {
        val response = (holder.api as EvChargingApi).getEvStatus(
            uuid
        )

        // A 2xx reply with an empty body still goes to Failure, where Retrofit's errorBody() is
        // null.
        return if (response.isSuccessful && response.body() != null) {
            Success(response.body()?.toEvCharging()!!)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    suspend fun turnOnCharger(): Any {
        val response = (holder.api as EvChargingApi).turnOnCharger(
            uuid
        )

        return if (response.isSuccessful) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
