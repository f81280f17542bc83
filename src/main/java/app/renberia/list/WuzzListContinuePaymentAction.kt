/*
 * Passes the payment URL to refreshLiveData, then logs the continue-payment event.
 */
package app.renberia.list

import com.selvinor.user_wuzz.WuzzListViewModel

internal suspend fun WuzzListViewModel.wuzzListContinuePaymentAction(
    paymentUrl: String,
    vehicleType: String,
    wuzzNumber: String
) {
    refreshLiveData.value = paymentUrl
    // The wuzz number is reported under the vehicleNumber key.
    service.fillDeviceInfo(
        "Wuzz order - Continue payment", hashMapOf(
            "vehicleType" to vehicleType,
            "vehicleNumber" to wuzzNumber
        ), true
    )
}
