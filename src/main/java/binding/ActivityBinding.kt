package binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Views of the booking-time card (layout fragment_select_booking_time), in the order
 * selectbooking.ui.SelectBookingTimeFragment passes them; kind records the layout (2 = that card).
 */
class ActivityBinding(
    private val rootView: View,
    val container: View,
    val bottomDivider: View,
    val topDivider: View,
    val checkInIcon: View,
    val checkOutIcon: View,
    val checkInContainer: View,
    val checkOutContainer: View,
    val checkInDateText: View,
    val checkInTimeText: View,
    val checkOutDateText: View,
    val checkOutTimeText: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
