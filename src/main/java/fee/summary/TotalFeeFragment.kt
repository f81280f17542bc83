/*
 * Shows a fee summary sheet from feeModel, which callers must set before the view is created. It
 * writes the parking fee and the coupon discount as rupiah text and renders platform fee details
 * into a child container. The checkout button closes the parent sheet.
 */
package fee.summary

import databinding.FragmentFeeBinding

import currency.formatIdr

import app.core.FeeDetailsRenderer

import app.dialog.FullHeightSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TotalFeeFragment : FullHeightSheetFragment() {
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var binding: FragmentFeeBinding? = null
    var feeModel: TotalFeeModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeeBinding.inflate(requireActivity().layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no feeModel the fee views keep their layout defaults, and only the button is wired.
        feeModel?.let {
            binding!!.sliderFragmentFeeTvParking.text = it.parkingFee.formatIdr()
            // Prefixed with a minus to show it as a deduction.
            binding!!.sliderFragmentFeeTvCoupon.text = String.format("-%s", it.couponFee.formatIdr())
            FeeDetailsRenderer.render(childFragmentManager, binding!!.feeFragmentContainerDetail, 2, it.platformFee, it.actualPlatformFee)
        }
        binding!!.sliderFragmentFeePkbBtnCheckout.setOnClickListener {
            parentFragment?.let {
                // Clicks do nothing unless the parent is a bottom sheet dialog.
                if (it is BottomSheetDialogFragment) {
                    it.dismiss()
                }
            }
        }
    }
}
