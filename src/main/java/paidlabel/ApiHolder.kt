package paidlabel

import android.view.View
import com.selvinor.parking_ticket_exit_pass.R

/** The paid label of the exit pass: its [root] view and the text view [label] in it that shows the ticket's state. */
class ApiHolder(val root: View, val label: View) {

    companion object {
        /** Finds the label in [view]; a layout without one fails here. */
        @JvmStatic
        fun bind(view: View): ApiHolder = ApiHolder(
            view,
            view.findViewById(R.id.label)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.label))
        )
    }
}
