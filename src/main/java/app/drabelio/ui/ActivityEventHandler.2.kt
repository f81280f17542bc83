package app.drabelio.ui

// Pieces of ActivityEventHandler.kt moved out unchanged: kind 3 (a zone picked in the sheet) reads another
// create-screen state shape (isLocationEditable, locationModel, showLocationPicker, isSubmitEnabled,
// selectedVehicle, feeDetailsModel; the screen uses CreateOnStreetTicketUiState and
// CreateOnStreetTicketViewModel.selectLocation), and kind 5's cancel callback names a SlotUpdateLambda kind 11
// that no file holds (the panel is built without a cancel button). This file stays out of the build.

import kotlinx.coroutines.flow.update
import onstreet.search.OnStreetLocationModel

private fun ActivityEventHandler.moved(activity: com.selvinor.drabelio.CreateOnStreetTicketActivity, fragment: app.payment2.SelectPaymentFragment, kind: Int, value: Any?) {
    when (kind) {
            3 -> {
                val location = value as OnStreetLocationModel
                val vm = activity.viewModel
                val uiState = vm.uiState
                // When the location is not editable the event is dropped and the picker flag is
                // left as it was.
                if (uiState.value.isLocationEditable) {
                    uiState.update { it.copy(locationModel = location, showLocationPicker = false) }
                    // Reads the location just stored; submit needs a non-empty location name and a
                    // vehicle id other than 0.
                    uiState.update {
                        val name = it.locationModel.name
                        it.copy(isSubmitEnabled = !name.isNullOrEmpty() && it.selectedVehicle.id != 0)
                    }
                    if (uiState.value.feeDetailsModel != null) {
                        vm.onPaymentClick()
                    }
                }
            }

            5 -> {
                fragment.onCancel = SlotUpdateLambda(activity, 11)
            }
    }
}
