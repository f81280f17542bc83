/*
 * Writes the given transaction id under a fixed key into the config store reached through the view
 * model's repositories, from a coroutine.
 */
package app.payment.navigation2

import com.selvinor.parking_ticket_payment.ParkingTicketPaymentViewModel
import config.ConfigStore

class LatestTransactionSaver(
    private val viewModel: ParkingTicketPaymentViewModel,
    private val transactionId: String
) {

    suspend operator fun invoke() {
        (viewModel.profileRepository.platformRepository.holder as ConfigStore).putString(
            "LATEST_TRANSACTION_UUID_DATA",
            transactionId
        )
    }
}
