/*
 * A two-argument callback whose kind picks one of two view model tasks, both launched in
 * viewModelScope so invoke returns at once. Kind 0 expects a SelectVehicleModel and then a
 * LocationScanModel, and it continues manual input. Any other kind expects a ticket and an image
 * path as Strings and uploads the image. A wrong argument type makes its "as" cast throw.
 */
package app.compose2

import app.adapter.LocationScanModel
import androidx.lifecycle.viewModelScope
import com.selvinor.scan_barcode.ScanBarcodeActivity
import kotlinx.coroutines.launch
import selectvehicle.SelectVehicleModel

class ScanActivityPairCallback(
    private val activity: ScanBarcodeActivity,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val selectVehicleModel = p1 as SelectVehicleModel
                val locationModel = p2 as LocationScanModel
                val vm = activity.viewModel
                vm.viewModelScope.launch {
                    vm.manualInputContinue(locationModel, selectVehicleModel)
                }
            }
            else -> {
                val ticket = p1 as String
                val imagePath = p2 as String
                val vm = activity.viewModel
                vm.viewModelScope.launch { vm.imageUpload(ticket, imagePath) }
            }
        }
    }
}
