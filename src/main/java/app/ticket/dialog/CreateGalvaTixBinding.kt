/*
 * Builds the create-ticket screen's view tree in code and hands it back as one binding whose
 * fields are the views and containers a fragment works with. inflate creates every view, stacks
 * them in a vertical column inside a ScrollView, and groups the summary views into Summary and the
 * pay-by-plate card into Expectation. Each FragmentContainerView gets a freshly generated id, so
 * ids differ between inflations and child fragments must be placed through these fields, not fixed
 * ids. The expectation card starts hidden and stays so until a caller makes it visible.
 */
package app.ticket.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.selvinor.common_ui.DashView

/**
 * View binding of the create-digital-ticket screen ([CreateGalvaTixFragment]): the summary card ([summaryContainer]:
 * the insurance/pay-by-plate status with its icon and tip, the map link card), the pay-by-plate expectation card
 * ([lprExpectation], hidden unless the ticket is pay by plate), the insurance choice's container
 * ([insuranceSelectionContainer], insurance.select.SelectInsuranceFragment) and the payment panel's container
 * ([paymentMethodContainer]). The views are built in code.
 */
class CreateGalvaTixBinding(
    private val rootView: ScrollView,
    val summaryContainer: Summary,
    val lprExpectation: Expectation,
    val paymentMethodContainer: FragmentContainerView,
    val insuranceSelectionContainer: FragmentContainerView,
    /** Holds the ticket's change-window time card (app.ui.LocationMapHelper), below the summary card. */
    val mapContainer: FragmentContainerView,
) : ViewBinding {

    override fun getRoot(): ScrollView = rootView

    /** The summary card's views. */
    class Summary(
        val tvViewMapLocation: MaterialCardView,
        val dvMapLocation: View,
        val imageInsuranceStatus: ImageView,
        val imageArrow: ImageView,
        val textInsuranceStatus: TextView,
        val textTip: TextView,
        /** Holds the location and check-in summary (app.ticket.summary.DetailSummaryFragment). */
        val detailContainer: FragmentContainerView,
    )

    /** The pay-by-plate expectation card and its text. */
    class Expectation(val card: MaterialCardView, val text: TextView)

    companion object {
        /**
         * Lets Java code call inflate on the class itself, without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CreateGalvaTixBinding {
            val context = inflater.context
            // Sizes below are given in dp and turned into pixels with the screen density; toInt
            // truncates, so at density 2.625 a 16 dp pad becomes 42 px, not 42.0.
            val dp = context.resources.displayMetrics.density
            // At density 2.0 pad is 32 px, and the half pads used for gaps are 16 px.
            val pad = (16 * dp).toInt()
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            // Local helper for the status line: children sit side by side, centred vertically,
            // each at its own wrapped size.
            fun row(vararg views: View) = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = android.view.Gravity.CENTER_VERTICAL
                views.forEach { addView(it, LinearLayout.LayoutParams(wrap, wrap)) }
            }
            val imageInsuranceStatus = ImageView(context)
            // Half a pad on each side keeps the status text off the icon before it and the arrow
            // after it.
            val textInsuranceStatus = TextView(context).apply { setPadding(pad / 2, 0, pad / 2, 0) }
            val imageArrow = ImageView(context)
            val textTip = TextView(context)
            val dashView = DashView(context, null)
            // A generated id is needed because a fragment transaction finds its container by id;
            // View.NO_ID would leave nothing to target.
            val detailContainer = FragmentContainerView(context).apply { id = View.generateViewId() }
            val summaryColumn = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                addView(detailContainer, LinearLayout.LayoutParams(match, wrap).apply { bottomMargin = pad / 2 })
                addView(row(imageInsuranceStatus, textInsuranceStatus, imageArrow), LinearLayout.LayoutParams(match, wrap))
                // The dash line is a full-width strip 2 dp tall (4 px at density 2.0), with half a
                // pad above and below to separate the status row from the tip.
                addView(dashView, LinearLayout.LayoutParams(match, (2 * dp).toInt()).apply { topMargin = pad / 2; bottomMargin = pad / 2 })
                addView(textTip, LinearLayout.LayoutParams(match, wrap))
            }
            val summaryCard = MaterialCardView(context).apply { addView(summaryColumn, FrameLayout.LayoutParams(match, wrap)) }
            val expectationText = TextView(context).apply { setPadding(pad, pad, pad, pad) }
            val expectationCard = MaterialCardView(context).apply {
                // GONE rather than INVISIBLE, so the hidden card takes no room and the sections
                // below move up.
                visibility = View.GONE
                addView(expectationText, FrameLayout.LayoutParams(match, wrap))
            }
            val paymentMethodContainer = FragmentContainerView(context).apply { id = View.generateViewId() }
            val insuranceSelectionContainer = FragmentContainerView(context).apply { id = View.generateViewId() }
            val mapContainer = FragmentContainerView(context).apply { id = View.generateViewId() }
            val root = ScrollView(context).apply {
                layoutParams = ViewGroup.LayoutParams(match, match)
                // Sections run top to bottom in the order they are added: summary, change-window
                // card, expectation, insurance choice, payment; every section after the first has
                // a half-pad top margin.
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(pad, pad, pad, pad)
                    addView(summaryCard, LinearLayout.LayoutParams(match, wrap))
                    addView(mapContainer, LinearLayout.LayoutParams(match, wrap).apply { topMargin = pad / 2 })
                    addView(expectationCard, LinearLayout.LayoutParams(match, wrap).apply { topMargin = pad / 2 })
                    addView(insuranceSelectionContainer, LinearLayout.LayoutParams(match, wrap).apply { topMargin = pad / 2 })
                    addView(paymentMethodContainer, LinearLayout.LayoutParams(match, wrap).apply { topMargin = pad / 2 })
                })
            }
            // With a null parent, or attachToParent false, the root is returned unattached and the
            // caller must add it; its match-parent layout params are already set.
            if (attachToParent) parent?.addView(root)
            // Arguments are positional and must follow the constructor's order; swapping two
            // FragmentContainerView arguments would compile yet put fragments in the wrong place.
            return CreateGalvaTixBinding(
                root,
                Summary(summaryCard, dashView, imageInsuranceStatus, imageArrow, textInsuranceStatus, textTip, detailContainer),
                Expectation(expectationCard, expectationText),
                paymentMethodContainer,
                insuranceSelectionContainer,
                mapContainer,
            )
        }
    }
}
