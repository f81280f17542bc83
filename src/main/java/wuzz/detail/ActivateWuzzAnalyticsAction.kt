/*
 * Logs an activate-wuzz analytics event with the model's vehicle type and plate number, using an
 * empty string for either when null.
 */
package wuzz.detail

import com.selvinor.user_wuzz.detail.WuzzDetailViewModel
import app.fragment.trackEvent

suspend fun WuzzDetailViewModel.activateWuzzAnalyticsAction(
  wuzzModel: WuzzModel
) {

  analytics.trackEvent("Wuzz order - Activate wuzz", hashMapOf(
    "vehicleType" to (wuzzModel.vehicleType ?: ""),
    "vehicleNumber" to (wuzzModel.vehiclePlateNumber ?: "")
  ))

}
