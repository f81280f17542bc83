package ticketbinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/**
 * The views of the Wuzz detail's delivery section (layout activity_wuzz_detail, wuzz_detail_delivery), found by
 * the screen: its four rows and seven texts.
 */
class InsertTicketBinding(
    private val rootView: LinearLayout,
    val delivery: LinearLayout,
    val methodRow: LinearLayout,
    val statusRow: LinearLayout,
    val numberRow: LinearLayout,
    val arrivalRow: LinearLayout,
    val method: MaterialTextView,
    val address: MaterialTextView,
    val status: MaterialTextView,
    val number: MaterialTextView,
    val arrival: MaterialTextView,
    val createdFrom: MaterialTextView,
    val tagId: MaterialTextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
