package session

import app.result.Result2

/**
 * Sends a parking ticket's receipt to an e-mail address.
 */
interface SendReceiptRepository {
    suspend fun sendReceipt(uuid: String, email: String): Result2
}
