/*
 * Shows a duration as separate hour and minute texts, optionally above a horizontal list of
 * quick-pick durations. The view binding exists only between onCreateView and onDestroyView.
 * onViewCreated wires the quick-time adapter and the two step buttons, reports the starting
 * duration through onSelected, then fills the texts through updateDisplay. duration,
 * showQuickTimes, quickTimes and onSelected are read when the view is created, so they must be set
 * before that to take effect.
 */
package app.ui.counter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textview.MaterialTextView
import app.ui3.SpacingItemDecoration
import duration.DurationSpan
import app.compose.ViewEventHandler
import ticket.FragmentInvalidTicketBinding
import views.ViewLookup

/**
 * A Fragment that provides a time input selector with hours and minutes steppers.
 */
class TimeSelectionFragment : Fragment() {

    /**
     * Non-null only while the view exists. Every use goes through !!, so calling updateDisplay
     * outside that window throws.
     */
    var binding: FragmentInvalidTicketBinding? = null
    /**
     * The current selection in minutes, since updateDisplay converts it with ofMinutes.
     */
    var duration: Long = 0L
    /**
     * Called once with the starting duration when the view is created; if null, that report is
     * skipped.
     */
    var onSelected: ((Long) -> Unit)? = null

    var minMinutes: Long = 30L
    var maxMinutes: Long = 30L

    var showQuickTimes: Boolean = true
    /**
     * The default entries are under 60, so the adapter labels them "1 min", "2 min", "3 min" and
     * "5 min".
     */
    var quickTimes: ArrayList<Long> = arrayListOf(1L, 2L, 3L, 5L)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the activity's inflater instead of the one passed in, and requireActivity throws if
        // the fragment is not attached.
        val view = requireActivity().layoutInflater.inflate(2131558532, container, false)

        // Each required child view is looked up in order; the first missing one aborts with its resource name.
        val btnIncreaseMinutes = ViewLookup.findChild(view, 2131362205) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362205))
        val btnDecreaseMinutes = ViewLookup.findChild(view, 2131362206) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362206))
        val quickTimesContainer = ViewLookup.findChild(view, 2131362224) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362224))
        ViewLookup.findChild(view, 2131362341) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362341))
        ViewLookup.findChild(view, 2131362342) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362342))
        ViewLookup.findChild(view, 2131362478) as MaterialDivider?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362478))
        ViewLookup.findChild(view, 2131362479) as MaterialDivider?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362479))
        val quickTimesView = ViewLookup.findChild(view, 2131362683) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362683))
        ViewLookup.findChild(view, 2131362886) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362886))
        ViewLookup.findChild(view, 2131362916) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362916))
        val txtHours = ViewLookup.findChild(view, 2131362917) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362917))
        ViewLookup.findChild(view, 2131362940) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362940))
        val txtMinutes = ViewLookup.findChild(view, 2131362941) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362941))

        // The root is cast to LinearLayout and kept in the binding together with the six looked-up
        // views that are used later.
        val root = view as LinearLayout
        binding = FragmentInvalidTicketBinding(root, btnIncreaseMinutes, btnDecreaseMinutes, quickTimesContainer,
                quickTimesView, txtHours, txtMinutes, 9)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view hierarchy. Any later binding!! access throws
        // until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Configure quick times
        if (showQuickTimes) {
            binding!!.quickTimesContainer.visibility = View.VISIBLE

            // The minute-list constructor takes no listener, so it is assigned afterwards.
            // Quick-time clicks go to the handler created with this fragment.
            binding!!.quickTimesView.adapter = SelectionAdapter(quickTimes).apply {
                listener = ViewEventHandler(this@TimeSelectionFragment, 23)
            }
            // Start, spacing and end are resource ids, with start and end sharing one.
            val decoration = SpacingItemDecoration(
                start = 2131165762,
                spacing = 2131165769,
                end = 2131165762
            )
            binding!!.quickTimesView.addItemDecoration(decoration)
        } else {
            binding!!.quickTimesContainer.visibility = View.GONE
        }

        // Emit initial value
        onSelected?.invoke(duration)

        // Both step buttons use one listener class holding this fragment, told apart only by their
        // second argument.
        binding!!.btnDecreaseMinutes.setOnClickListener(TimeStepClickListener(this, 0))
        binding!!.btnIncreaseMinutes.setOnClickListener(TimeStepClickListener(this, 1))

        // Fills the texts last, once setup and the initial report are done.
        updateDisplay()
    }

    fun updateDisplay() {
        // Converts the stored minutes into a span whose hours and minutes parts fill the two
        // texts.
        val span = DurationSpan.ofMinutes(this.duration)

        binding!!.txtHours.text = span.hours().toString()
        binding!!.txtMinutes.text = span.minutes().toString()
    }

}
