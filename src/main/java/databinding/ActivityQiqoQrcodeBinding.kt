/*
 * Turns the Qiqo screen's inflated layout into typed fields. inflate builds the view tree, bind
 * looks up each of the eight child views by id once, and the constructor keeps them, so later code
 * reads fields without further lookups. A missing id stops bind with an exception instead of
 * leaving a null field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.R

/**
 * View binding of layout/activity_qiqo_qrcode: the Qiqo screen's toolbar, banner, check-out code card,
 * guide link, payment label and picker, insurance choice and help card.
 */
class ActivityQiqoQrcodeBinding(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val messageContainer: FragmentContainerView,
    val frPaySelection: FragmentContainerView,
    val tvBottomSheetQiqoCta: TextView,
    val tvPaySelectionLabel: TextView,
    val paymentContainer: FragmentContainerView,
    val insuranceContainer: FragmentContainerView,
    val contactUsContainer: FragmentContainerView,
) : ViewBinding {

    /**
     * Narrowed to LinearLayout so callers get the root's own type without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent, so the root's layout_ attributes from the XML are dropped. The
         * caller attaches the returned view itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityQiqoQrcodeBinding =
            bind(inflater.inflate(R.layout.activity_qiqo_qrcode, null, false))

        @JvmStatic
        fun bind(view: View): ActivityQiqoQrcodeBinding = ActivityQiqoQrcodeBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.toolbar),
            ViewCompat.requireViewById(view, R.id.messageContainer),
            ViewCompat.requireViewById(view, R.id.frPaySelection),
            ViewCompat.requireViewById(view, R.id.tvBottomSheetQiqoCta),
            ViewCompat.requireViewById(view, R.id.tvPaySelectionLabel),
            ViewCompat.requireViewById(view, R.id.paymentContainer),
            ViewCompat.requireViewById(view, R.id.insuranceContainer),
            ViewCompat.requireViewById(view, R.id.contactUsContainer),
        )
    }
}
