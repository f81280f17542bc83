/*
 * Builds a payment reference for paying with points, but only after checking that a vehicle is
 * stored and that the synced wallet is not marked isMidtrans. It loads the vehicles and wallet
 * first. It then reads the POINTS_USE flag and the saved coupon code from wallet repositories
 * reached through two injected holders. The first vehicle's plate and type also feed the
 * reference.
 */
package app.points.usecase

import app.activity.ActivityHolder
import app.db.statements.NotificationRouter
import app.db.statements.WalletViewModelStore
import app.payment.reference.PaymentReferenceBuilder
import app.melsato.ResolverRepository
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.wallet3.WalletRepository
import javax.inject.Inject

class UsePointsUseCase @Inject constructor(
    private val repository: ResolverRepository,
    private val client: ActivityHolder,
    private val fetcher: NotificationRouter,
    private val listSource: WalletViewModelStore,
    private val reporter: PaymentReferenceBuilder,
) {

    suspend fun usePoints(
        paymentMethodId: String,
        paidByType: String, accountId: String
    ): Result2 {
        val vehicle = listSource.loadVehicles()
        val wallet = fetcher.syncPendingItems()
        // When both checks would fail, the empty vehicle list wins over the isMidtrans check.
        return if (vehicle.isEmpty()) {
            Failure(NoItemsReason)
        } else if (wallet.isMidtrans) {
            Failure(PendingReason)
        } else {
            // Only the first vehicle is used, and each cast to WalletRepository throws if a
            // holder's repository has another type.
            Success(
                reporter.buildReference(
                    paymentMethodId,
                    wallet,
                    (client.walletRepository as WalletRepository).preferencesDataStoreManager.getBoolean("POINTS_USE"),
                    (repository.walletRepository as WalletRepository).getCoupon().couponCode,
                    vehicle[0].plateNumber,
                    vehicle[0].vehicleType,
                    paidByType,
                    accountId,
                )
            )
        }


    }
}
