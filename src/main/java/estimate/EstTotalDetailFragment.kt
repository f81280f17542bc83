/*
 * Shows a fee breakdown for one estimate held in item, which the caller must assign before the
 * sheet's view is created. onCreateView inflates the layout and packs five looked-up views into a
 * SelectLocationBinding holder. onViewCreated reads them back by slot position to fill parking,
 * coupon and insurance amounts and to hand the platform fees to FeeDetailsRenderer. onDestroyView
 * drops the holder, so any binding!! access after that throws.
 */
package estimate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import app.common.util.SdkUtils
import app.core.FeeDetailsRenderer
import androidx.viewbinding.ViewBindings
import app.dialog.FullHeightSheetFragment
import app.dispatch.SelectLocationBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class EstTotalDetailFragment : FullHeightSheetFragment() {

    var binding: SelectLocationBinding? = null

    var item: RspCommonParkingTicketEstTotal? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the activity's inflater instead of the one passed in; attach is false
        // because the fragment manager adds the returned view itself.
        val view = requireActivity().layoutInflater.inflate(2131558448, container, false)
        // Binds each required view; the last id tried is reported if one is missing.
        var missingId = 2131361943
        val btnClose = ViewBindings.findChildViewById<View>(view, 2131361943) as MaterialButton?
        if (btnClose != null) {
            missingId = 2131362221
            val feeContainer = ViewBindings.findChildViewById<View>(view, 2131362221) as FragmentContainerView?
            if (feeContainer != null) {
                missingId = 2131362437
                // This layout is only checked for presence and is not kept in the holder.
                if ((ViewBindings.findChildViewById<View>(view, 2131362437) as LinearLayout?) != null) {
                    missingId = 2131362893
                    val tvCoupon = ViewBindings.findChildViewById<View>(view, 2131362893) as MaterialTextView?
                    if (tvCoupon != null) {
                        missingId = 2131362906
                        val tvParkingFee = ViewBindings.findChildViewById<View>(view, 2131362906) as MaterialTextView?
                        if (tvParkingFee != null) {
                            missingId = 2131362925
                            val tvInsuranceFee = ViewBindings.findChildViewById<View>(view, 2131362925) as MaterialTextView?
                            if (tvInsuranceFee != null) {
                                val root = view as LinearLayout
                                // Slot order matters: first is the close button, second the fee
                                // container, third coupon, fourth parking fee, fifth insurance
                                // fee, and onViewCreated casts them back by these positions.
                                binding = SelectLocationBinding(
                                    root,
                                    btnClose,
                                    feeContainer,
                                    tvCoupon,
                                    tvParkingFee,
                                    tvInsuranceFee,
                                    15
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is gone while the sheet object may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no item, the texts keep their layout defaults and only the close button is wired.
        item?.let {
            (binding!!.fourth as MaterialTextView).text = SdkUtils.formatIdr(it.parkingFee)
            (binding!!.third as MaterialTextView).text = if (it.isUseCouponMembership) {
                "MEMBER"
            } else {
                "-${SdkUtils.formatIdr(it.couponFee)}"
            }
            (binding!!.fifth as MaterialTextView).text = SdkUtils.formatIdr(it.insuranceFee)
            // Fills the child container through this sheet's own child fragment manager, passing
            // both the platform fee and the actual platform fee.
            FeeDetailsRenderer.render(
                childFragmentManager,
                binding!!.second as FragmentContainerView,
                2,
                it.platformFee,
                it.actualPlatformFee
            )

        }

        (binding!!.first as MaterialButton).setOnClickListener { dismiss() }
    }
}
