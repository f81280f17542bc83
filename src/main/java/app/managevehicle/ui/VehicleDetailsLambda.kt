/*
 * Maps the current vehicle into the form-field component, turning nullable values into display
 * strings and deriving whether the fields can be edited.
 */
package app.managevehicle.ui

import androidx.compose.runtime.Composable
import fields.VehicleFormFields

@Composable
fun VehicleDetailsLambda(state: ManageVehicleUiState, enabled: Boolean, onEdit: () -> Unit, onDelete: () -> Unit, onMakeDefault: () -> Unit, onSendReceipt: () -> Unit, onSelectImage: (String) -> Unit)  {
    // Editable only when the vehicle is not registered in smart tag and not locked
    val sendOrReceipt =
        state.currentVehicle.isVehicleRegisteredInSmartTag != true && !enabled
    // A null year and a year of 0 both show as an empty field, so 0 gives "" while 2019 gives
    // "2019"; other null text values become empty strings.
    val year = state.currentVehicle.year
    VehicleFormFields(
        enabled = sendOrReceipt,
        plate = state.currentVehicle.plateNumber ?: "",
        brand = state.currentVehicle.brand ?: "",
        model = state.currentVehicle.model ?: "",
        year = if (year == null || year == 0) "" else year.toString(),
        color = state.currentVehicle.color ?: "",
        onEdit = onEdit,
        onDelete = onDelete,
        onMakeDefault = onMakeDefault,
        onSendReceipt = onSendReceipt,
        onSelectImage = onSelectImage
    )
}
