/*
 * Copies the entry under a changed number picker into the shared view model, and the kind chooses
 * the picker and the field. Each branch reads the picker's current value through the binding
 * rather than newVal. A missing list or element falls back to a default.
 */
package booking.timepicker

import android.widget.NumberPicker
import cg.g_2

class TimePickerValueListener(
    val kind: Int,
    val owner: SelectBookingTimeFragment
) : NumberPicker.OnValueChangeListener {
    public override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        when (this.kind) {
            0 -> {
                val model = this.owner.getViewModel()
                model.bookingDetails =
                    model.state.d()?.get(owner.binding.dayPicker.value)
                        ?: g_2.r()
            }

            1 -> {
                val model = this.owner.getViewModel()
                model.selectedIndex =
                    model.endTime.d()?.get(owner.binding.hourPicker.value) ?: 0
            }

            else -> {
                val model = this.owner.getViewModel()
                // The "00" fallback is the value TimePickerCallback maps to 0.
                model.selectedDate =
                    model.duration.d()?.get(owner.binding.minutePicker.value)
                        ?: "00"
            }
        }
    }
}
