/*
 * Applies each AddVehicleViewModel value to the fragment's views, with kind choosing the target
 * view as listed below. A radio click therefore goes from ClickHandler to a view model flag, then
 * back here to set isChecked.
 */
package app.addvehicle

import bindings.FragmentFeeBinding
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.selvinor.base_ui.SelvinorTextInputLayout
import com.selvinor.select_vehicle.R

/*
    kind:
        0 - vehicle number update
        1 - plate submitted
        2 - plate error
        3 - car selected
        4 - motorcycle selected
        5 - pickup selected
        6 - truck selected
 */

class ModelObserver(
    private val fragment: AddVehicleFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> (fragment.binding!!.second as TextInputEditText).setText(value as String)
            // The cast is unchecked; a value of another Pair type only fails where its members are
            // used.
            1 -> fragment.onPlateSubmitted?.invoke(value as Pair<String, String>)
            2 -> {
                value as Boolean
                (fragment.binding!!.third as SelvinorTextInputLayout).apply {
                    isErrorEnabled = value
                    // When false, the error is both disabled and set to empty text, so nothing is
                    // left showing.
                    error = if (value) fragment.getString(R.string.empty_plate_number) else ""
                }
            }
            // Kinds 3 to 6 follow the inner binding's car, motorcycle, pickup and truck order; any
            // other kind also lands on the truck radio.
            3 -> ((fragment.binding!!.fourth as FragmentFeeBinding).first as MaterialRadioButton).isChecked =
                value as Boolean
            4 -> ((fragment.binding!!.fourth as FragmentFeeBinding).second as MaterialRadioButton).isChecked =
                value as Boolean
            5 -> ((fragment.binding!!.fourth as FragmentFeeBinding).third as MaterialRadioButton).isChecked =
                value as Boolean
            else -> ((fragment.binding!!.fourth as FragmentFeeBinding).fourth as MaterialRadioButton).isChecked =
                value as Boolean
        }
    }
}
