package app.ticket.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.ui.DateFormatter
import com.google.android.material.textview.MaterialTextView

/**
 * The location part of the create-digital-ticket summary: where the vehicle is parked ([locationName]) and when it
 * checked in ([checkInTime], an ISO instant, shown as day and time). Both are set before the fragment is shown; an
 * absent value shows as "-".
 */
class DetailSummaryFragment : Fragment() {
    var locationName: String? = null
    var checkInTime: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(MaterialTextView(context).apply { text = locationName ?: "-" })
            addView(MaterialTextView(context).apply { text = checkInTime?.let { DateFormatter.formatDate(it, "dd MMMM yyyy, HH:mm").ifEmpty { it } } ?: "-" })
        }
}
