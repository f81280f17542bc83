/*
 * Logs an initial load event for the detail page, then a view event with vehicleType and
 * vehiclePlateNumber, blank when null. When refreshTrigger has no value, nothing is logged.
 */
package wuzz.detail

import com.selvinor.user_wuzz.detail.WuzzDetailViewModel

suspend fun WuzzDetailViewModel.ViewVehicleDetailAction2() {
    refreshTrigger.value?.apply {
        analytics.fillDeviceInfo(
            "Wuzz order - Initial Load",
            hashMapOf(
                "page" to "Wuzz vehicle detail page"
            ),
            true
        )
        analytics.fillDeviceInfo(
            "Wuzz order - View vehicle detail",
            hashMapOf(
                "vehicleType" to (vehicleType ?: ""),
                "vehicleNumber" to (vehiclePlateNumber ?: ""),
            ),
            true
        )

    }
}
