/*
 * Activates the smart tag when index is 0 and reactivates it for any other index, using its
 * numeric id. The result is Success(true) only when the response is successful and has a body, and
 * otherwise Failure built from the error body; no response data is passed on.
 */
package app.waiting

import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success

class WuzzSmartTagLambda(
    private val api: WuzzRemoteDataSource,
    private val tagId: Int,
    private val index: Int
) {
    suspend operator fun invoke(): Result2 {
        return if (index == 0) {
            val resp = api.getHost().activateSmartTag(tagId)
            if (resp.isSuccessful && resp.body() != null)
                Success(true)
            else
                Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
        } else {
            val resp = api.getHost().reactivateSmartTag(tagId)
            if (resp.isSuccessful && resp.body() != null)
                Success(true)
            else
                Failure(ProviderHelpers.toErrorResult(resp.errorBody()))
        }
    }
}
