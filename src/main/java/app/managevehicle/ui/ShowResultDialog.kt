/*
 * Opens a WhatsApp chat for a pending request in the UI state, prefilled with a localized success
 * message that describes the vehicle, and then clears that request in the view model.
 */
package app.managevehicle.ui

import app.dialog.DialogHelper
import com.selvinor.manage_vehicle.ManageVehicleActivity
import com.selvinor.manage_vehicle.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ShowResultDialog(
    val uiState: ManageVehicleUiState,
    val activity: ManageVehicleActivity,
) {
    suspend operator fun invoke(`$this$collect`: CoroutineScope) {
        // Runs only when openWhatsApp is set, and unpacks it into the vehicle and the phone
        // number.
        uiState.openWhatsApp?.let { (vehicle, whatsapp) ->
            val typeLabel = when (vehicle.type) {
                "CAR" -> activity.getString(R.string.vehicle_name_car)
                "MOTORCYCLE" -> activity.getString(R.string.vehicle_name_motorcycle)
                "TRUCK" -> activity.getString(R.string.vehicle_name_truck)
                "PICKUP" -> activity.getString(R.string.vehicle_name_pickup)
                else -> activity.getString(R.string.vehicle_name_car)
            }

            // A null brand, model or color is shown as "-", and a type other than the four listed
            // strings gets the car label.
            val message = activity.getString(
                R.string.vehicle_success_message,
                typeLabel,
                vehicle.brand ?: "-",
                vehicle.model ?: "-",
                vehicle.color ?: "-"
            )

            val fm = activity.supportFragmentManager
            DialogHelper.openWhatsAppChat(
                context = activity,
                fragmentManager = fm,
                phoneNumber = whatsapp,
                message = message
            )

            // Clearing openWhatsApp means a later state emission skips the let block instead of
            // opening the chat a second time.
            activity.viewModel.uiState.update {
                it.copy(openWhatsApp = null)
            }
        }
    }
}
