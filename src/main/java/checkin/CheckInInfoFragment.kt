package checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.ui.DateFormatter
import com.google.android.material.textview.MaterialTextView

/**
 * The check-in section of a ticket: when the vehicle entered ([checkInTime], an ISO instant, shown as day and time)
 * and its type ([vehicleType]). Both are set before the fragment is shown; an absent value shows as "-".
 */
class CheckInInfoFragment : Fragment() {
    var checkInTime: String? = null
    var vehicleType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(MaterialTextView(context).apply { text = checkInTime?.let { DateFormatter.formatDate(it, "dd MMMM yyyy, HH:mm").ifEmpty { it } } ?: "-" })
            addView(MaterialTextView(context).apply { text = vehicleType ?: "-" })
        }
}
