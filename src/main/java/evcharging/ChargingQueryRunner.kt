package evcharging

import api.ApiHolder
import app.evcharging.EvChargingCall
import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success

class ChargingQueryRunner(val kind: Int, val client: ApiHolder) {
    suspend fun runQuery(s: String?): Any? {
        // A null id is still sent, as an empty string; any kind other than 0 is passed on as 1.
        val uuid = s ?: ""
        // The kind selects the request variant passed to the call.
        val call = EvChargingCall(client, uuid, null, if (this.kind == 0) 0 else 1)
        // A Failure is returned as a mapped error result, not thrown, so callers must check which
        // one came back.
        return when (val result = this.client.errorHandler.callSafely(call)) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }
}
