/*
 * Logs a deactivate analytics event with the model's vehicle type and plate number, sending empty
 * strings when either is null.
 */
package wuzz.detail

import com.selvinor.user_wuzz.detail.WuzzDetailViewModel

suspend fun WuzzDetailViewModel.DeactivateWuzzAction2(wuzzModel: WuzzModel) {
    analytics.fillDeviceInfo(
        "Wuzz order - Deactivate wuzz",
        hashMapOf(
            "vehicleType" to (wuzzModel.vehicleType ?: ""),
            "vehicleNumber" to (wuzzModel.vehiclePlateNumber ?: ""),
        ),
        true
    )

}
