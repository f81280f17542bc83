/*
 * Picks one of three calls by variant, using the single locationId string. 0 sends it as
 * locationIds and maps pageElements to domain wallets. 1 and any other value treat it as an
 * address for getUrl or getUrlData and return Success(true) only on status 200.
 */
package walletdata

import app.core.fromWalletListDto
import app.core2.ProviderHelpers
import app.db.statements.NotificationRouter
import app.result.Failure
import app.result.Result2
import app.result.Success

class WalletStatusLambda(
    private val repository: NotificationRouter,
    private val locationId: String,
    private val variant: Int
) {
    suspend operator fun invoke(): Result2 {
        val api = repository.primary as WalletApi
        when (variant) {
            0 -> {
                val response = api.getAvailableWallets(locationId)
                return if (response.isSuccessful) {
                    response.body()?.let { body ->
                        val list = body.pageElements?.map { it.fromWalletListDto() }
                            ?: emptyList()
                        Success(list)
                    } ?: Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
            1 -> {
                val response = api.getUrl(locationId)
                // A 2xx code other than 200, such as 204, still ends as Failure here.
                return if (response.isSuccessful && response.code() == 200) {
                    Success(true)
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
            else -> {
                val response = api.getUrlData(locationId)
                return if (response.isSuccessful && response.code() == 200) {
                    Success(true)
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
        }
    }
}
