/*
 * Runs the wallet refresh use case from a coroutine, returning nothing.
 */
package app.galvatix

import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel

internal suspend fun UserGalvaTixViewModel.refreshWallet() {
    refreshWalletUseCase.execute()
}
