/*
 * Holds the fee sheet's parking and coupon labels, detail container and checkout button as typed
 * fields, found by id in bind. Unlike the activity bindings here, inflate takes a parent, so the
 * sheet's root gets layout params from the container it goes into.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.R

/**
 * View binding of layout/fragment_fee, the fee breakdown sheet (fee.summary.TotalFeeFragment).
 */
class FragmentFeeBinding(
    private val rootView: LinearLayout,
    val sliderFragmentFeeTvParking: TextView,
    val sliderFragmentFeeTvCoupon: TextView,
    val feeFragmentContainerDetail: FragmentContainerView,
    val sliderFragmentFeePkbBtnCheckout: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With a parent, the root's layout_ attributes are resolved against it. The view is added
         * to that parent only when attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFeeBinding =
            bind(inflater.inflate(R.layout.fragment_fee, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): FragmentFeeBinding = FragmentFeeBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.slider_fragment_fee_tv_parking),
            ViewCompat.requireViewById(view, R.id.slider_fragment_fee_tv_coupon),
            ViewCompat.requireViewById(view, R.id.fee_fragment_container_detail),
            ViewCompat.requireViewById(view, R.id.slider_fragment_fee_pkb_btn_checkout),
        )
    }
}
