package parking

import app.coupon.Coupon
import app.db.statements.ResultUnwrapper
import app.ovo.Wallet
import app.result.Failure
import app.result.Result2
import app.result.Success
import network.ApiHolder
import onstreet.OnStreetExtendPayer
import onstreet.toDomainError
import java.util.UUID

/**
 * Extends a running on-street session: the continue-on-street screen's payment of more time, from the session's
 * current check-out, by the chosen wallet.
 */
class ParkingSource(private val client: ApiHolder) {

    /**
     * Without a wallet, empty strings and a zero id are sent in its place; each call carries a fresh reference
     * number. The value of a success is the extension's OnStreetTicketPayment.
     */
    suspend fun submitTicket(ticketUuid: String, checkoutTime: String, duration: Int, wallet: Wallet?, coupon: Coupon?, fee: Int, usePoints: Boolean): Result2 {
        val payer = OnStreetExtendPayer(
            client, ticketUuid, checkoutTime, duration, wallet?.paymentMethod ?: "", wallet?.identifier ?: "",
            wallet?.id ?: 0, coupon, fee, UUID.randomUUID().toString(), usePoints
        )
        return when (val result = client.errorHandler.callSafely(payer)) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> toDomainError(result.reason)
        }
    }
}
