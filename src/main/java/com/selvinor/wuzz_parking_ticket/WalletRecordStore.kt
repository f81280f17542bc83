package com.selvinor.wuzz_parking_ticket

import app.wallet3.WalletRepository

/**
 * Keeps the wallet a Wuzz member chose on the ticket screen as the member's wallet (app.callbacks.SaveTicketRecord):
 * the stored wallet the payment panels start from. Null arguments are stored as 0 / "".
 */
class WalletRecordStore(private val walletSettings: WalletRepository) {
    suspend fun sendRequest(id: Int?, name: String?, methodName: String?, image: String?, phoneNumber: String?, balance: String?, points: String?) {
        walletSettings.saveWallet(id ?: 0, name ?: "", methodName ?: "", image ?: "", phoneNumber ?: "", balance ?: "", points ?: "")
    }
}
