package app.core

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.R
import app.common.util.SdkUtils
import com.google.android.material.textview.MaterialTextView

/**
 * Shows the platform fee of a payment summary in its container: the fee charged and, when the platform's own fee is
 * higher (a waived or discounted fee), that fee struck through beside it.
 */
object FeeDetailsRenderer {

    fun render(
        fragmentManager: FragmentManager,
        container: FragmentContainerView,
        kind: Int,
        platformFee: Int,
        actualPlatformFee: Int,
    ) {
        val fragment = PlatformFeeFragment().apply {
            arguments = Bundle().apply {
                putInt("kind", kind)
                putInt("platformFee", platformFee)
                putInt("actualPlatformFee", actualPlatformFee)
            }
        }
        fragmentManager.beginTransaction().replace(container.id, fragment, "platformFee").commit()
    }

    /** The platform fee row. */
    class PlatformFeeFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val args = requireArguments()
            val platformFee = args.getInt("platformFee")
            val actualPlatformFee = args.getInt("actualPlatformFee")
            val row = LinearLayout(requireContext()).apply { orientation = LinearLayout.HORIZONTAL }
            row.addView(MaterialTextView(requireContext()).apply {
                text = getString(R.string.quick_book_receipt_platform_fee, SdkUtils.formatIdr(platformFee))
            })
            if (actualPlatformFee > platformFee) {
                row.addView(MaterialTextView(requireContext()).apply {
                    text = SdkUtils.formatIdr(actualPlatformFee)
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    setPadding(16, 0, 0, 0)
                })
            }
            return row
        }
    }
}
