/*
 * Turns clicks on the add-vehicle screen into AddVehicleViewModel updates, with kind choosing one
 * of the actions listed below; view state changes only through the observed values it sets.
 */
package app.addvehicle

import android.view.View
import com.google.android.material.textfield.TextInputEditText

/*
    kind:
        0 - pickup
        1 - truck
        2 - done
        3 - car
        4 - motorcycle
 */

class ClickHandler(
    private val fragment: AddVehicleFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) = when (kind) {
        0 -> fragment.viewModel.run {
            resetFlags()
            vehicleType = "PICKUP"
            pickupSelected.value = true
        }
        1 -> fragment.viewModel.run {
            resetFlags()
            vehicleType = "TRUCK"
            truckSelected.value = true
        }
        2 -> fragment.viewModel.run {
            val newPlateNumber = (fragment.binding!!.second as TextInputEditText).text.toString()

            // Cleared first so that any earlier error disappears on each press.
            plateError.value = false

            // An empty field falls back to vehicleNumber and refills the field. For example, field
            // "" with vehicleNumber "AB12" submits (vehicleType, "AB12"), while both empty shows
            // the error and submits nothing.
            if (newPlateNumber.isEmpty()) {
                if (vehicleNumber.isEmpty()) {
                    plateError.value = true
                    return@run
                }
                plateNumberUpdate.value = vehicleNumber
            }

            plateSubmitted.value = Pair(
                vehicleType,
                if (newPlateNumber.isEmpty()) vehicleNumber else newPlateNumber
            )
        }
        3 -> fragment.viewModel.run {
            resetFlags()
            vehicleType = "CAR"
            carSelected.value = true
        }
        else -> fragment.viewModel.run {
            resetFlags()
            vehicleType = "MOTORCYCLE"
            motorcycleSelected.value = true
        }
    }
}
