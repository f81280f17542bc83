/*
 * Bottom sheet with the QIQO guide layout, shown by QiqoActionHandler for id 4. onCreateView
 * inflates sheet_qiqo_guide and checks, in a fixed order, that each of 18 required child views is
 * present and of its expected type, then returns the root as a ConstraintLayout. A missing view
 * stops the chain at the first gap and throws NullPointerException naming that view's resource; a
 * view of the wrong type, or a root that is not a ConstraintLayout, throws ClassCastException from
 * the cast instead.
 */
package app.peltarix

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.common_ui.DashView
import com.selvinor.qiqo_qrcode.R
import app.dialog.FullHeightSheetFragment

class QiqoGuideFragment : FullHeightSheetFragment() {

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The layout comes from the host activity's inflater rather than the layoutInflater
        // parameter, and requireActivity throws if the fragment is not attached. viewGroup only
        // supplies layout parameters, since attachToRoot is false and the fragment manager adds
        // the returned view itself.
        val root = requireActivity().layoutInflater.inflate(
            R.layout.sheet_qiqo_guide,
            viewGroup,
            false
        )
        // Id of the child view being looked up, reported if it is missing
        var childViewId = R.id.vCardParkDuration
        // findChildViewById searches the descendants of root and gives null when no view has the
        // id. Because childViewId is moved forward before each search, a failed lookup leaves it
        // on the id that failed; for example, if vCardParkDuration and vDashSecond are found but
        // vCardPayMethod is not, the error names vCardPayMethod and no later id is checked.
        val viewById = ViewBindings.findChildViewById<View>(root, R.id.vCardParkDuration) as MaterialCardView?
        if (viewById != null) {
            childViewId = R.id.vDashSecond
            val viewById2 = ViewBindings.findChildViewById<View>(root, R.id.vDashSecond) as DashView?
            if (viewById2 != null) {
                childViewId = R.id.vCardPayMethod
                val viewById3 = ViewBindings.findChildViewById<View>(root, R.id.vCardPayMethod) as MaterialCardView?
                if (viewById3 != null) {
                    childViewId = R.id.vDashThird
                    val viewById4 = ViewBindings.findChildViewById<View>(root, R.id.vDashThird) as DashView?
                    if (viewById4 != null) {
                        childViewId = R.id.vCardCheckoutMethod
                        val viewById5 = ViewBindings.findChildViewById<View>(root, R.id.vCardCheckoutMethod) as MaterialCardView?
                        if (viewById5 != null) {
                            childViewId = R.id.imgIcSteeringWheel
                            // Image views are checked as ImageView, so a view of any ImageView
                            // subclass also passes.
                            val viewById6 = ViewBindings.findChildViewById<View>(root, R.id.imgIcSteeringWheel) as ImageView?
                            if (viewById6 != null) {
                                childViewId = R.id.tIdMainTextTitle
                                val viewById7 = ViewBindings.findChildViewById<View>(root, R.id.tIdMainTextTitle) as MaterialTextView?
                                if (viewById7 != null) {
                                    childViewId = R.id.tIdSubTextTitle
                                    val viewById8 = ViewBindings.findChildViewById<View>(root, R.id.tIdSubTextTitle) as MaterialTextView?
                                    if (viewById8 != null) {
                                        childViewId = R.id.imgIcQrCode
                                        val viewById9 = ViewBindings.findChildViewById<View>(root, R.id.imgIcQrCode) as ImageView?
                                        if (viewById9 != null) {
                                            childViewId = R.id.tIdMainTextPayment
                                            val viewById10 =
                                                ViewBindings.findChildViewById<View>(root, R.id.tIdMainTextPayment) as MaterialTextView?
                                            if (viewById10 != null) {
                                                childViewId = R.id.tIdSubTextPayment
                                                val viewById11 =
                                                    ViewBindings.findChildViewById<View>(root, R.id.tIdSubTextPayment) as MaterialTextView?
                                                if (viewById11 != null) {
                                                    childViewId = R.id.imgIcGate
                                                    val viewById12 =
                                                        ViewBindings.findChildViewById<View>(root, R.id.imgIcGate) as ImageView?
                                                    if (viewById12 != null) {
                                                        childViewId = R.id.tIdMainTextGate
                                                        val viewById13 =
                                                            ViewBindings.findChildViewById<View>(root, R.id.tIdMainTextGate) as MaterialTextView?
                                                        if (viewById13 != null) {
                                                            childViewId = R.id.tIdSubTextGate
                                                            val viewById14 =
                                                                ViewBindings.findChildViewById<View>(root, R.id.tIdSubTextGate) as MaterialTextView?
                                                            if (viewById14 != null) {
                                                                childViewId = R.id.tIdMainTextCheckout
                                                                val viewById15 =
                                                                    ViewBindings.findChildViewById<View>(
                                                                        root,
                                                                        R.id.tIdMainTextCheckout
                                                                    ) as MaterialTextView?
                                                                if (viewById15 != null) {
                                                                    childViewId = R.id.vGl1
                                                                    // The two guidelines are checked like any other
                                                                    // child, since a Guideline is a View that
                                                                    // findChildViewById can find.
                                                                    val viewById16 =
                                                                        ViewBindings.findChildViewById<View>(root, R.id.vGl1) as Guideline?
                                                                    if (viewById16 != null) {
                                                                        childViewId = R.id.vGl2
                                                                        val viewById17 =
                                                                            ViewBindings.findChildViewById<View>(root, R.id.vGl2) as Guideline?
                                                                        if (viewById17 != null) {
                                                                            childViewId = R.id.imgIcClose
                                                                            val viewById18 =
                                                                                ViewBindings.findChildViewById<View>(
                                                                                    root,
                                                                                    R.id.imgIcClose
                                                                                ) as ImageView?
                                                                            if (viewById18 != null) {
                                                                                // Reached only when all 18 lookups succeeded; the
                                                                                // cast requires sheet_qiqo_guide to have a
                                                                                // ConstraintLayout at its top.
                                                                                return root as ConstraintLayout
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message reads like
        // Missing required view with ID: <package>:id/vCardPayMethod; it throws
        // Resources.NotFoundException if the id is not in the resources.
        val name =
            root.getResources().getResourceName(childViewId)
        throw NullPointerException(
            "Missing required view with ID: " + name

        )
    }
}
