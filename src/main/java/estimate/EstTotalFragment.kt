/*
 * Shows the estimated parking total for a ticket and opens a detail sheet when the total row is
 * tapped. The caller sets the six request fields and optionally onTotalChanged before the view is
 * created. onViewCreated attaches observers to the view model's LiveData first and then calls
 * fetchEstTotal. The estimate fills the total text and row, the error flag swaps the card and the
 * row, and the success value is forwarded to onTotalChanged.
 */
package estimate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.common.util.SdkUtils
import androidx.viewbinding.ViewBindings
import app.dispatch.SelectLocationBinding
import app.ui.ViewClickBinder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.common_parking_ticket.est_total.EstTotalViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EstTotalFragment() : Fragment() {

    var binding: SelectLocationBinding? = null

    /**
     * Scoped to this fragment, so it outlives view recreation, while the plain fields below do
     * not.
     */
    val viewModel: EstTotalViewModel by viewModels()

    /**
     * Read only when fetchEstTotal runs in onViewCreated, and nulls are passed through unchanged.
     */
    var ticketId: String? = null
    var parkingId: String? = null
    var couponCode: String? = null
    var insuranceCode: String? = null
    var vehicleType: String? = null
    var paymentMethod: String? = null

    /**
     * Receives each value the view model posts to showSuccess, including null.
     */
    var onTotalChanged: ((Int?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558519, container, false)
        // Binds each required view; the last id tried is reported if one is missing.
        var missingId = 2131362072
        val cvShimmer = ViewBindings.findChildViewById<View>(view, 2131362072) as MaterialCardView?
        if (cvShimmer != null) {
            missingId = 2131362350
            val ivIcon = ViewBindings.findChildViewById<View>(view, 2131362350) as ImageView?
            if (ivIcon != null) {
                missingId = 2131362356
                val ivBack = ViewBindings.findChildViewById<View>(view, 2131362356) as ImageView?
                if (ivBack != null) {
                    missingId = 2131362464
                    val llTotalFee = ViewBindings.findChildViewById<View>(view, 2131362464) as LinearLayout?
                    if (llTotalFee != null) {
                        missingId = 2131362951
                        val tvTotalFee = ViewBindings.findChildViewById<View>(view, 2131362951) as MaterialTextView?
                        if (tvTotalFee != null) {
                            val root = view as LinearLayout
                            // Slot order: first is the card, second the icon, third the back
                            // image, fourth the total row, fifth the total text; the observers
                            // cast them back by these positions.
                            binding = SelectLocationBinding(
                                root,
                                cvShimmer,
                                ivIcon,
                                ivBack,
                                llTotalFee,
                                tvTotalFee,
                                17
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.third as ImageView).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Bound to the view lifecycle, so updates stop before onDestroyView clears the binding.
        viewModel.estTotal.observe(viewLifecycleOwner) { total ->
            (binding!!.fifth as MaterialTextView).text =
                total?.estFee?.let { SdkUtils.formatIdr(it) } ?: "-"
            (binding!!.second as ImageView).visibility = if (total != null) View.VISIBLE else View.GONE
            (binding!!.fourth as LinearLayout).isEnabled = total != null
            // Rebound on every emission so the click uses the latest total; for a null total the
            // row is disabled and the handler does nothing.
            ViewClickBinder.bindClickHandler(binding!!.fourth as LinearLayout) {
                total?.let {
                    // A new sheet is made per tap, with item set before show so its onViewCreated
                    // can read it.
                    EstTotalDetailFragment().apply {
                        item = it
                    }.show(childFragmentManager, null)
                }
            }
        }

        viewModel.showError.observe(viewLifecycleOwner) {
            // When the flag is true, the card is shown and the total row is hidden; when it is
            // false, the card is hidden and the row is shown.
            if (it) {
                (binding!!.first as MaterialCardView).visibility = View.VISIBLE
                (binding!!.fourth as LinearLayout).visibility = View.GONE
            } else {
                (binding!!.first as MaterialCardView).visibility = View.GONE
                (binding!!.fourth as LinearLayout).visibility = View.VISIBLE
            }
        }

        viewModel.showSuccess.observe(viewLifecycleOwner) {
            onTotalChanged?.invoke(it)
        }

        // Runs after the observers are attached and again on every view recreation, passing
        // insuranceCode before couponCode.
        viewModel.fetchEstTotal(
            ticketId,
            parkingId,
            insuranceCode,
            couponCode,
            vehicleType,
            paymentMethod
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
