/*
 * Dispatches one incoming object by the kind fixed at construction. Kind 0 forwards it to the
 * owner's callback and then calls j(), and kind 1 posts a value built from the view model to
 * navigateEvent. Kinds 2 to 4 fill the three number pickers, and the remaining kinds move one
 * picker to an index. Every branch acts on the same owner fragment's binding and view model.
 */
package booking.timepicker

import cg.g_2
import cg.h_2
import cg.q_2
import cg.t_2
import eg.b_2
import gg.a_2

class TimePickerCallback(
    val kind: Int,
    val owner: SelectBookingTimeFragment
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        val index: Int
        when (this.kind) {
            0 -> {
                // The callback is optional; when it is null the object is dropped, but j() still
                // runs.
                owner.callback?.invoke(obj as g_2)
                this.owner.j()
            }

            1 -> {
                // Applies the selected hour and minute to the selected date.
                val model = owner.getViewModel()
                val base = model.bookingDetails
                // Without bookingDetails, null is posted to navigateEvent.
                val res = if (base != null) {
                    val zone = base.S.E(model.selectedIndex)
                    val plus = base.E(base.R, zone)
                    // A selectedDate of "00", the listener's fallback, maps to 0; any other text
                    // goes through toInt, so non-numeric text throws NumberFormatException.
                    val minVal = if (model.selectedDate == "00") 0 else model.selectedDate.toInt()
                    var lt = plus.S
                    // The value is rebuilt only when its S differs from minVal, and it keeps its T
                    // and U fields.
                    if (lt.S != minVal) {
                        a_2.MINUTE_OF_HOUR.h(minVal.toInt())
                        val isMinus = lt.T
                        val signShift = lt.U
                        lt = h_2.m(lt.R, minVal, isMinus, signShift)
                    }
                    plus.E(plus.R, lt)
                } else null
                model.navigateEvent.k(res)
            }

            2 -> {
                val list = obj as List<g_2>
                val names = list.mapIndexed { idx, dt ->
                    if (idx == 0) "Today" else {
                        val time =
                            t_2.p(dt, q_2.q(), null)
                        val fmt = b_2.b("EE, d MMM")
                        fmt.a(time.R)
                    }
                }
                val picker = owner.binding.numberPicker1
                picker.setMinValue(0)
                // With five items the picker spans indices 0 to 4; an empty list gives -1, which
                // NumberPicker rejects.
                picker.setMaxValue(list.size - 1)
                picker.setDisplayedValues(names.toTypedArray())
                picker.setWrapSelectorWheel(false)
            }

            3 -> {
                val list = obj as List<String>
                val picker = owner.binding.numberPicker2
                picker.setMinValue(0)
                picker.setMaxValue(list.size - 1)
                picker.setDisplayedValues(list.toTypedArray())
                picker.setWrapSelectorWheel(false)
            }

            4 -> {
                val list = obj as List<Int>
                // Pads single digits: 5 becomes "05", while 12 stays "12".
                val names = list.map { num -> if (num < 10) "0$num" else num.toString() }
                val picker = owner.binding.numberPicker3
                picker.setMinValue(0)
                picker.setMaxValue(list.size - 1)
                picker.setDisplayedValues(names.toTypedArray())
            }

            5 -> {
                index = obj as Int
                owner.binding.numberPicker2.setValue(index.toInt())
            }

            6 -> {
                index = obj as Int
                owner.binding.numberPicker3.setValue(index.toInt())
            }

            else -> {
                // Any kind other than 0 to 6 lands here and positions the first picker.
                index = obj as Int
                owner.binding.numberPicker1.setValue(index.toInt())
            }
        }
    }
}
