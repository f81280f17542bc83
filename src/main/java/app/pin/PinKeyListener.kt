/*
 * Handles PIN keypad clicks by kind. Kind 7 closes the activity, kind 9 deletes the last entered
 * digit, and every other kind appends the clicked TextView's text.
 */
package app.pin

import android.view.View
import android.widget.TextView
import com.selvinor.pin.PinActivity

class PinKeyListener(
    private val activity: PinActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            7 -> activity.finish()
            9 -> {
                val model = activity.viewModel
                // An empty first slot means nothing has been entered, so deletion stops here.
                if (model.digits.firstOrNull() == null) return
                // The last filled slot is the one before the first null, or the final slot when
                // none are null. For example, [4, 2, null, null] gives index 1.
                val index = model.digits.indexOf(null).let { if (it == -1) model.digits.size else it } - 1
                if (index in 0..model.digits.lastIndex) {
                    model.digits[index] = null
                    model.selectedIndex.value = index
                }
            }

            else -> activity.appendDigit((view as TextView).text.toString())
        }
    }
}
