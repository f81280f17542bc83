package app.duration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Picks how long a booking is extended, in steps of [stepMinutes] or at one of [presetMinutes], and hands every
 * choice (in minutes) to [onDurationSelected], the first one as the view is made. An overstayed booking
 * ([resetSelection] false) can't be extended by less than its overstay, [currentMinutes].
 */
class DurationSelectionFragment : Fragment() {

    var currentMinutes: Long = 0
    var initialMinutes: Long = 15
    var stepMinutes: Long = 15
    var resetSelection: Boolean = true
    var presetMinutes: ArrayList<Long> = arrayListOf()
    var onDurationSelected: ((Any?) -> Unit)? = null

    /** The chosen length; kept across a rebuilt view. */
    var selectedMinutes: Long = -1
        private set

    private var label: MaterialTextView? = null

    private val minimumMinutes get() = if (resetSelection) stepMinutes else currentMinutes

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val stepper = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        stepper.addView(MaterialButton(context).apply {
            text = "\u2212"
            tag = "durationMinus"
            setOnClickListener { select(selectedMinutes - stepMinutes) }
        })
        label = MaterialTextView(context).apply { tag = "durationLabel" }
        stepper.addView(label)
        stepper.addView(MaterialButton(context).apply {
            text = "+"
            tag = "durationPlus"
            setOnClickListener { select(selectedMinutes + stepMinutes) }
        })
        root.addView(stepper)
        val presets = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        presetMinutes.filter { it >= minimumMinutes }.forEach { minutes ->
            presets.addView(MaterialButton(context).apply {
                text = format(minutes)
                setOnClickListener { select(minutes) }
            })
        }
        root.addView(presets)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        select(if (selectedMinutes < 0) initialMinutes else selectedMinutes)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        label = null
    }

    /** Takes [minutes] (never under the minimum), shows it and hands it on. */
    fun select(minutes: Long) {
        selectedMinutes = maxOf(minutes, minimumMinutes)
        label?.text = format(selectedMinutes)
        onDurationSelected?.invoke(selectedMinutes)
    }

    /** Hours and minutes, e.g. 1:30. */
    private fun format(minutes: Long) = "%d:%02d".format(minutes / 60, minutes % 60)
}
