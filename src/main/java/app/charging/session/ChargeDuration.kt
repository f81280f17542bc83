package app.charging.session

import api.ApiHolder
import app.core2.ProviderHelpers
import app.evcharging.EvChargingApi
import app.result.Failure
import app.result.Success
import app.ui.holder.ServiceHolder
import auth2.ApiErrorHandler

/**
 * The EV charging screen's refresh period in milliseconds (ChargeDurationLoader): the backend's scheduler time, asked
 * through the EvChargingApi holder the DI puts in [ServiceHolder.first]. A body without a time reads 0; so does a
 * failed request, which leaves the screen one refresh and no schedule.
 */
internal suspend fun ServiceHolder.fetchChargeDuration(): Long {
    val holder = first as ApiHolder
    val result = (holder.responseHandler as ApiErrorHandler).callSafely {
        val response = (holder.api as EvChargingApi).getSchedulerTime()
        val body = response.body()
        if (response.isSuccessful && body != null) Success(body.time ?: 0L) else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
    return (result as? Success)?.value as? Long ?: 0L
}
