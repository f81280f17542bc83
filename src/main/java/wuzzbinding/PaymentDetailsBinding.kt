package wuzzbinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import ticketbinding.InsertTicketBinding

/**
 * The views of the Wuzz smart tag detail (layout activity_wuzz_detail) that the screen binds: the tag action
 * button, the delivery section, the auto-approve (first) and auto-pay (second) rows and switches, the time-info
 * row (third section) and the texts of the tag and its vehicle.
 */
class PaymentDetailsBinding(
    private val rootView: CoordinatorLayout,
    val actionButton: MaterialButton,
    val delivery: InsertTicketBinding,
    val image: ImageView,
    val firstSection: LinearLayout,
    val secondSection: LinearLayout,
    val thirdSection: ConstraintLayout,
    val progressBar: ProgressBar,
    val firstSwitch: SwitchMaterial,
    val secondSwitch: SwitchMaterial,
    val toolbar: MaterialToolbar,
    val plateNumber: MaterialTextView,
    val vehicleType: MaterialTextView,
    val identifier: MaterialTextView,
    val status: MaterialTextView,
    val autoApproveDate: MaterialTextView,
    val autoPayDate: MaterialTextView,
    val tagType: MaterialTextView,
    val operationalHours: MaterialTextView
) : ViewBinding {
    /** The auto-approve switch under the name the switch listener uses. */
    val autoApproveSwitch: SwitchMaterial get() = firstSwitch

    /** The auto-pay switch under the name the switch listener uses. */
    val autoPaySwitch: SwitchMaterial get() = secondSwitch

    override fun getRoot(): CoordinatorLayout = rootView
}
