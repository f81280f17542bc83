package com.selvinor.wuzz_parking_ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.RemoteCaller
import app.ovo.Wallet
import app.result.Success
import org.json.JSONObject

/**
 * The Wuzz member's exit QR sheet ([app.callbacks.WuzzQrOutFragment]): builds the text of the code the exit gate reads,
 * from a one-time token of the member's account ([tokenSource], label 3: the backend's single-use token) and the
 * ticket's payment choices.
 */
class WuzzQrOutViewModel(private val tokenSource: RemoteCaller) : ViewModel() {
    /** The text of the exit QR code; the sheet loads it into its QR code card. Null when no token came. */
    val scope = MutableLiveData<String?>()

    /** Whether the code is encrypted before it is shown; the sheet hands it to the card. No key source is in any file. */
    val other = MutableLiveData<Boolean>()

    /** Asks the backend for a fresh one-time token and posts the code's text: the token with the ticket's choices. */
    suspend fun buildRequiredData(
        ticketNumber: String?,
        wallet: Wallet?,
        isPointUsed: Boolean,
        couponCode: String,
        vehicleType: String?,
        plateNumber: String?,
        couponSource: String?,
        couponInfo: String?,
    ) {
        other.value = false
        // A refused token call leaves the card empty.
        val result = tokenSource.call()
        if (result !is Success) {
            scope.value = null
            return
        }
        scope.value = JSONObject()
            .put("token", result.value as String?)
            .put("ticketNumber", ticketNumber)
            .put("paymentMethod", wallet?.paymentMethod)
            .put("isPointUsed", isPointUsed)
            .put("couponCode", couponCode)
            .put("vehicleType", vehicleType)
            .put("plateNumber", plateNumber)
            .put("couponSource", couponSource)
            .put("couponInfo", couponInfo)
            .toString()
    }
}
