package paymentsummary

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.common_ui.DashView
import paidlabel.ApiHolder

/**
 * The views of the exit pass (layout payment_summary) that the screen fills: the close [button], the pass [card]
 * with its [dashView], the ticket's QR [image], the [paidHolder] label, the vehicle in [notesText], the parking
 * period in [dateText] and the location in [nameText].
 */
class PaymentSummaryBinding(
    private val root: ConstraintLayout,
    val button: MaterialButton,
    val card: MaterialCardView,
    val dashView: DashView,
    val image: ImageView,
    val paidHolder: ApiHolder,
    val notesText: MaterialTextView,
    val dateText: MaterialTextView,
    val nameText: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
