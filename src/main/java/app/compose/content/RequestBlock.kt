package app.compose.content

import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import core.LoyaltySource

/**
 * One loyalty request, run by the caller through [LoyaltySource.extra]'s callSafely. [kind] 6, the
 * one the loyalty use cases build, claims the points of the verified-account mission: Success(true)
 * only for status 200. [argument] is what the request sends besides; kind 6 sends nothing.
 */
class RequestBlock(
    private val source: LoyaltySource,
    private val argument: Any?,
    private val kind: Int,
) : suspend () -> Result2 {
    override suspend fun invoke(): Result2 = when (kind) {
        6 -> {
            val response = source.target.claimVerifiedAccount()
            if (response.isSuccessful && response.code() == 200) {
                Success(true)
            } else {
                Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }
        }
        else -> throw IllegalArgumentException("No loyalty request of kind $kind (argument $argument)")
    }
}
