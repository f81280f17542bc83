/*
 * Sends one auto-setting update for a smart tag: index 0 calls updateAutoApprove and any other
 * index calls updateAutoPaySelvinor, both with the same uuid and action. A successful response
 * with a body becomes Success of toSmartTagDetails, and anything else becomes Failure built from
 * the error body.
 */
package app.waiting

import app.core.toSmartTagDetails
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success

class WuzzAutoActionLambda(
    private val api: WuzzRemoteDataSource,
    private val uuid: String,
    private val action: String,
    private val index: Int
) {
    suspend operator fun invoke(): Result2 {
        return if (index == 0) {
            val resp = api.getHost().updateAutoApprove(uuid, action)
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body != null) Success(body.toSmartTagDetails())
                else Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
            } else Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
        } else {
            val resp = api.getHost().updateAutoPaySelvinor(uuid, action)
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body != null) Success(body.toSmartTagDetails())
                else Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
            } else Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
        }
    }
}
