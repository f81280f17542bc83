package booking.timepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selvinor.R

/**
 * Views of the day / hour / minute picker sheet (layout dialog_date_time_picker): the title, the
 * confirm button (dialogSubtitle, labelled with the subtitle text) and the three pickers.
 */
class DateTimePickerBinding(private val rootView: View) : ViewBinding {
    val dialogTitle: TextView = rootView.findViewById<TextView>(R.id.date_time_picker_title)!!
    val dialogSubtitle: TextView = rootView.findViewById<TextView>(R.id.date_time_picker_confirm)!!
    val numberPicker1: NumberPicker = rootView.findViewById<NumberPicker>(R.id.date_time_picker_day)!!
    val numberPicker2: NumberPicker = rootView.findViewById<NumberPicker>(R.id.date_time_picker_minute)!!
    val numberPicker3: NumberPicker = rootView.findViewById<NumberPicker>(R.id.date_time_picker_hour)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DateTimePickerBinding(inflater.inflate(R.layout.dialog_date_time_picker, parent, attachToParent))
    }
}
