/*
 * Creates a wallet. The constructor values go, in declared order, into a CreateWalletRequest,
 * which is posted through the WalletApi held in repository.primary. The reply becomes a Success
 * holding the converted wallet, or a Failure built from the error body.
 */
package walletdata

import app.core.fromWalletDto
import app.core2.ProviderHelpers
import app.db.statements.NotificationRouter
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.wallet_data.dto.CreateWalletRequest

class CreateWalletLambda(
    private val repository: NotificationRouter,
    private val customerName: String,
    private val licensePlate: String,
    private val isDefault: Boolean,
    private val vehicleType: String,
    private val accountNumber: String
) {
    suspend operator fun invoke(): Result2 {
        // The cast throws if primary holds anything other than a WalletApi.
        val api = repository.primary as WalletApi
        val request = CreateWalletRequest(
            customerName,
            licensePlate,
            isDefault,
            vehicleType,
            accountNumber
        )
        val response = api.createWallet(request)
        return if (response.isSuccessful) {
            // A successful reply that has no body still ends as Failure.
            response.body()?.let { Success(it.fromWalletDto()) }
                ?: Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
