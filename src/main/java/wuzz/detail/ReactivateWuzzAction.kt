/*
 * Logs a reactivate analytics event with the given model's vehicle type and plate number, using
 * empty strings for null values.
 */
package wuzz.detail

import com.selvinor.user_wuzz.detail.WuzzDetailViewModel

suspend fun WuzzDetailViewModel.ReactivateWuzzAction(wuzzModel: WuzzModel) {
    analytics.fillDeviceInfo(
        "Wuzz order - Reactivate wuzz",
        hashMapOf(
            "vehicleType" to (wuzzModel.vehicleType ?: ""),
            "vehicleNumber" to (wuzzModel.vehiclePlateNumber ?: ""),
        ),
        true
    )

}
