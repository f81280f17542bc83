/*
 * Holds views that the caller has already found; the class does no inflation or lookup itself.
 * Each argument's type and position must therefore match the constructor. skeleton is passed as a
 * whole nested binding rather than as its separate views.
 */
package app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.binding.SimpleBinding
import com.google.android.material.textview.MaterialTextView

/**
 * The views of layout payment_details (app.payment.PaymentDetailsFragment), in the order the fragment looks them
 * up.
 */
class PaymentDetailsBinding(
    private val root: ConstraintLayout,
    val detailsContainer: FragmentContainerView,
    val toggleIcon: ImageView,
    val quickBookDetails: LinearLayout,
    val paymentDateRow: LinearLayout,
    val toggleRow: LinearLayout,
    val skeleton: SimpleBinding,
    val baseFeeText: MaterialTextView,
    val discountText: MaterialTextView,
    val durationText: MaterialTextView,
    val endTimeText: MaterialTextView,
    val locationText: MaterialTextView,
    val paymentDateText: MaterialTextView,
    val plateText: MaterialTextView,
    val serviceFeeText: MaterialTextView,
    val slotText: MaterialTextView,
    val startTimeText: MaterialTextView,
    val taxText: MaterialTextView,
    val totalText: MaterialTextView,
) : ViewBinding {
    /**
     * Typed as ConstraintLayout, so callers can use its specific APIs on the root without a cast.
     */
    override fun getRoot(): ConstraintLayout = root
}
