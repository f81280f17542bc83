/*
 * Stores whether points should be used under the POINTS_USE preference, which UsePointsUseCase
 * later reads.
 */
package app.points.usecase

import app.wallet3.WalletRepository

class PointsUseRequester(
    private val client: WalletRepository
) {
    suspend fun requestPointsUse(isUsePoints: Boolean) {
        client.preferencesDataStoreManager.putBoolean("POINTS_USE", isUsePoints)
    }

}
