/*
 * Runs one EV charging request for an id through the API error handler. It returns either the
 * unwrapped success value or an error result mapped from the failure reason.
 */
package evcharging

import api.ApiHolder
import app.evcharging.EvChargingCall
import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success
import app.result.Result2
import auth2.ApiErrorHandler

class ChargingQueryRunner(val kind: Int, val client: ApiHolder) {
    suspend fun runQuery(s: String?): Any? {
        val uuid = s ?: ""
        // The kind selects the request variant passed to the call.
        val call = EvChargingCall(client, uuid)
        // Kind 0 calls getEvStatus and any other kind calls turnOnCharger; the cast requires
        // responseHandler to be an ApiErrorHandler.
        return when (val result = (this.client.responseHandler as ApiErrorHandler).callSafely { (if (this.kind == 0) call.getEvStatus() else call.turnOnCharger()) as Result2 }) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }
}
