/*
 * A single callback class whose kind number, fixed at construction, picks the action. Kind 0
 * closes the sheet. Kinds 2 to 4 copy view-model values into the screen's views. Kind 1 and every
 * other kind store a picked location or vehicle in the view model, then recompute whether
 * submitting is allowed.
 */
package app.insertticket.ui

import app.adapter.LocationScanModel
import selectvehicle.SelectVehicleModel

// Callbacks of the insert-ticket screen, picked by kind.
internal class InsertTicketActions(
    private val fragment: InsertTicketFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kinds used: 0 (back button), 1 (location picked), 2 to 4 (observers), and 5, which lands
        // in else (vehicle picked).
        when (kind) {
            0 -> {
                fragment.dismiss()
            }

            1 -> {
                // This is a non-null cast, so a null or a value of another type throws here.
                val location = value as LocationScanModel
                val model = fragment.viewModel
                val selectedLocation = model.errorEvent
                // The value is stored before the check below, so the check sees the new location.
                selectedLocation.value = location
                // Submitting needs both a location and a vehicle
                model.submitEnabled.value = selectedLocation.value != null && model.navigateEvent.value != null
            }

            2 -> {
                val enabled = value as Boolean
                fragment.binding.submitButton.isEnabled = enabled
            }

            3 -> {
                // A null vehicle clears the field to an empty string rather than leaving old text.
                val vehicle = value as SelectVehicleModel?
                fragment.binding.vehicleInput.setText(vehicle?.plateNumber ?: "")
            }

            4 -> {
                val location = value as LocationScanModel?
                fragment.binding.locationInput.setText(location?.name ?: "")
            }

            else -> {
                // A vehicle is stored in navigateEvent, and a location in errorEvent; the
                // observers in the fragment read them the same way.
                val vehicle = value as SelectVehicleModel
                val model = fragment.viewModel
                val selectedVehicle = model.navigateEvent
                selectedVehicle.value = vehicle
                // Submitting needs both a location and a vehicle
                model.submitEnabled.value = model.errorEvent.value != null && selectedVehicle.value != null
            }
        }
    }
}
