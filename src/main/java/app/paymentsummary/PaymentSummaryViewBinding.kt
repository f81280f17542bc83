/*
 * Builds the payment summary's view tree in code and returns it in a PaymentSummaryViewBinding
 * whose fields the fragment and its dispatchers read and change. inflate creates each row, stacks
 * them in a vertical LinearLayout root (method row, coupon card, insurance row, extension switch
 * row, divider, points row) and wraps them in the small holder classes. The holders only expose
 * views; they keep no state of their own. The divider and the points row start hidden, as does the
 * coupon code text, so a caller must make them visible.
 */
package app.paymentsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The views of the payment summary (PaymentSummaryFragment, PaymentSummaryDispatcher): the payment method row
 * ([couponBinding]: logo, name, masked number), the coupon card ([cardBinding], its row [couponLayout], the
 * [couponCard] beside it), the automatic-extension switch ([expandBarcode]), the insurance ([valueText], its
 * logo [imageView]) and the wallet's points switch ([expandBinding], shown by PaymentSummaryDispatcher 20/21 for a
 * wallet that holds points; [divider] above it).
 */
class PaymentSummaryViewBinding(
    private val root: LinearLayout,
    val couponBinding: MethodRow,
    val cardBinding: CouponCard,
    val couponLayout: CouponRow,
    val couponCard: View,
    val expandBarcode: SwitchRow,
    val valueText: MaterialTextView,
    val imageView: ImageView,
    val expandBinding: ToggleRow,
    val divider: View,
) : ViewBinding {
    /**
     * Returns the vertical LinearLayout that inflate builds as the top of the tree.
     */
    override fun getRoot(): LinearLayout = root

    /** The payment method: [image] logo, [name] and [discount] (the masked wallet number). */
    class MethodRow(val root: LinearLayout, val image: ImageView, val name: MaterialTextView, val discount: MaterialTextView)

    /** The coupon card and the applied coupon's code. */
    class CouponCard(val root: MaterialCardView, val card: MaterialCardView, val couponText: MaterialTextView)

    /** The coupon row that opens the coupons. */
    class CouponRow(val root: LinearLayout, val couponRow: LinearLayout)

    /** The automatic-extension switch row. */
    class SwitchRow(val root: LinearLayout, val switchAutomaticExtension: SwitchCompat)

    /** The points switch row: [title], [subtitle] and the [toggle]; [divider] above it. */
    class ToggleRow(val root: LinearLayout, val divider: View, val title: MaterialTextView, val subtitle: MaterialTextView, val toggle: SwitchCompat)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentSummaryViewBinding {
            val context = inflater.context
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            // Each call makes a new, empty horizontal LinearLayout, so every row below is a
            // separate view.
            fun row() = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            val method = row().let { MethodRow(it, ImageView(context), MaterialTextView(context), MaterialTextView(context)) }
            // The logo is 24 dp wide, converted to pixels and truncated (66 px at density 2.75),
            // and its height wraps the drawable.
            method.root.addView(method.image, LinearLayout.LayoutParams((24 * context.resources.displayMetrics.density).toInt(), wrap))
            // Width 0 with weight 1 gives the name all the width that the logo and the masked
            // number leave.
            method.root.addView(method.name, LinearLayout.LayoutParams(0, wrap, 1f))
            method.root.addView(method.discount, LinearLayout.LayoutParams(wrap, wrap))
            val couponRow = row()
            // The coupon code starts GONE, so the card shows nothing until a caller sets its text
            // and makes it visible.
            val couponText = MaterialTextView(context).apply { visibility = View.GONE }
            couponRow.addView(couponText, LinearLayout.LayoutParams(match, wrap))
            // The card holds the coupon row, which holds the code text at full width.
            val card = MaterialCardView(context).apply { addView(couponRow) }
            val switch = SwitchCompat(context)
            val switchRow = row().apply { addView(switch, LinearLayout.LayoutParams(match, wrap)) }
            val insuranceImage = ImageView(context)
            val insuranceName = MaterialTextView(context)
            val insuranceRow = row().apply {
                addView(insuranceImage, LinearLayout.LayoutParams((24 * context.resources.displayMetrics.density).toInt(), wrap))
                addView(insuranceName, LinearLayout.LayoutParams(0, wrap, 1f))
            }
            // The divider starts GONE and is also handed to ToggleRow, so showing or hiding it
            // through either field changes the same view.
            val divider = View(context).apply { visibility = View.GONE }
            val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            // The toggle row's title and subtitle are stacked in the vertical texts column, which
            // sits beside the switch.
            val toggleRow = row().let { ToggleRow(it, divider, MaterialTextView(context), MaterialTextView(context), SwitchCompat(context)) }
            texts.addView(toggleRow.title, LinearLayout.LayoutParams(match, wrap))
            texts.addView(toggleRow.subtitle, LinearLayout.LayoutParams(match, wrap))
            toggleRow.root.apply {
                // The points row starts GONE along with its divider.
                visibility = View.GONE
                addView(texts, LinearLayout.LayoutParams(0, wrap, 1f))
                addView(toggleRow.toggle, LinearLayout.LayoutParams(wrap, wrap))
            }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(method.root, LinearLayout.LayoutParams(match, wrap))
                addView(card, LinearLayout.LayoutParams(match, wrap))
                addView(insuranceRow, LinearLayout.LayoutParams(match, wrap))
                addView(switchRow, LinearLayout.LayoutParams(match, wrap))
                // The divider is one dp tall in pixels, truncated but at least 1 px: density 2.75
                // gives 2 px, and density 0.75 would give 0, which becomes 1.
                addView(divider, LinearLayout.LayoutParams(match, context.resources.displayMetrics.density.toInt().coerceAtLeast(1)))
                addView(toggleRow.root, LinearLayout.LayoutParams(match, wrap))
            }
            // The parent is used only when attachToParent is true. With a null parent nothing is
            // attached, and the root is returned either way.
            if (attachToParent) parent?.addView(root)
            // The card is passed three times (as CouponCard's root and card and as couponCard),
            // and couponRow is passed twice, so these fields all point to the same views.
            return PaymentSummaryViewBinding(root, method, CouponCard(card, card, couponText), CouponRow(couponRow, couponRow), card, SwitchRow(switchRow, switch), insuranceName, insuranceImage, toggleRow, divider)
        }
    }
}
