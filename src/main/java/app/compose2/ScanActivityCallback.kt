/*
 * A one-argument callback whose kind, fixed at construction, decides how the untyped argument is
 * cast and what it changes on the scan activity's view model. The argument must match the kind: a
 * String for 0 and 2, a Boolean for 1, and an Int for any other kind. Otherwise the "as" cast
 * throws a ClassCastException. Kind 2 sends a scanned code either to a street ticket event or down
 * the normal code path.
 */
package app.compose2

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.selvinor.scan_barcode.ScanBarcodeActivity
import com.selvinor.scan_barcode.ScanBarcodeViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScanActivityCallback(
    private val activity: ScanBarcodeActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val ticket = p1 as String
                val vm = activity.viewModel
                vm.viewModelScope.launch { vm.manualInputStart(ticket) }
            }
            1 -> {
                val visible = p1 as Boolean
                // True shows loading with success cleared, while false marks success.
                if (visible) {
                    activity.viewModel.setSuccess(false)
                    activity.viewModel.showLoading()
                } else {
                    activity.viewModel.setSuccess(true)
                }
            }
            2 -> {
                val ticket = p1 as String
                val vm = activity.viewModel
                // The flag stays set here, so later scans are ignored until isProcessing is
                // cleared.
                if (!vm.isProcessing) {
                    vm.isProcessing = true

                    Log.d(ScanBarcodeViewModel::class.simpleName, "scanTicket: $ticket")
                    // Street QR codes carry the parking location in their query parameters.
                    if (ticket.contains("scanQROnStreet", false)) {
                        vm.setPaused(false)
                        // For "...scanQROnStreet?locationId=12&locationSlot=A3" the payload is
                        // Pair(12, "A3"). A missing or non-numeric locationId gives null.
                        val uri = Uri.parse(ticket)
                        val locationId = uri.getQueryParameter("locationId")
                        val locationSlot = uri.getQueryParameter("locationSlot")
                        val payload = Pair(locationId?.toIntOrNull(), locationSlot)
                        vm.uiState.update { currentState ->
                            currentState.copy(qiqoStreetTicketEvent = payload)
                        }
                    } else {
                        // Any other code turns loading on before setCode receives it.
                        vm.setLoading(true)
                        vm.setCode(ticket)
                    }
                }
            }
            else -> {
                val value = p1 as Int
                val vm = activity.viewModel
                vm.uiState.update { currentState ->
                    currentState.copy(loadingMessageResId = value)
                }
            }
        }
    }
}
