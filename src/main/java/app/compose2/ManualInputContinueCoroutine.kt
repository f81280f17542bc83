/*
 * Logs the manual plate continue step with location and vehicle details, then shows loading and
 * loads the session.
 */
package app.compose2

import app.adapter.LocationScanModel
import com.selvinor.scan_barcode.ScanBarcodeViewModel
import selectvehicle.SelectVehicleModel
import utils.FragmentUtils

internal suspend fun ScanBarcodeViewModel.manualInputContinue(scanResult: LocationScanModel?, plateInfo: SelectVehicleModel?) {
    // A missing location or plate info becomes "-", so all three keys are always present in the
    // tracked event.
    val properties = hashMapOf<String, Any>(
        "locationName" to (scanResult?.name ?: "-"),
        "vehicleType" to (plateInfo?.type ?: "-"),
        "Vehicle Plate Number" to (plateInfo?.plateNumber ?: "-")
    )
    FragmentUtils.trackEvent(useCase, "Manual Input Plate No-continue", properties)
    setLoading(true)
    loadSession(plateInfo, scanResult)
}
