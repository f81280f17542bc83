/*
 * Shows a full-height sheet of insurances to pick from and confirm. onCreateView builds the
 * binding, onViewCreated attaches an InsuranceAdapter and wires the button, and onDestroyView
 * drops the binding. The button runs the case-3 InsuranceSheetLambda, which posts
 * viewModel.selectedInsurance to sheetEvents. sheetEvents is observed through an adapter wrapping
 * the case-2 lambda.
 */
package selectinsurance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import app.dialog.FullHeightSheetFragment
import com.selvinor.select_insurance.select_bottom_sheet.SelectInsuranceBottomSheetViewModel

import androidx.viewbinding.ViewBindings
import app.ui.ViewClickBinder
import bindings.FragmentFeeBinding

import insurance.select.SelectInsuranceModel

import cynonex.LiveDataObserverAdapter

class SelectInsuranceBottomSheet : FullHeightSheetFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView. onViewCreated dereferences it
     * with !!.
     */
    var binding: FragmentFeeBinding? = null

    var insurances: List<SelectInsuranceModel> = emptyList()

    var onInsuranceSelected: ((SelectInsuranceModel) -> Unit)? = null

    val viewModel: SelectInsuranceBottomSheetViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Inflates through the activity's layout inflater, not the one passed in. Both the button
        // and the RecyclerView are required.
        val view = requireActivity().layoutInflater.inflate(2131558454, viewGroup, false)
        // Each lookup records its id first so a missing child can be reported by name
        var missingId = 2131361935
        val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131361935)
        if (button != null) {
            missingId = 2131362676
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362676)
            if (recyclerView != null) {
                val layout = view as LinearLayout
                binding = FragmentFeeBinding(layout, button, recyclerView, null, null, 29)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val currentBinding = binding!!
        val insurances = this.insurances
        // insurances is read only here, so it must be set before the view is created. The
        // preselected index is the first selected model's index: 1 if only the second is selected.
        // With none selected, firstOrNull gives null and indexOf returns -1.
        val adapter = InsuranceAdapter(
            insurances,
            InsuranceSheetLambda(
                this,
                0
            ),
            InsuranceSheetLambda(
                this,
                1
            ),
            insurances.indexOf(insurances.firstOrNull { it.selected })
        )

        (currentBinding.second as RecyclerView).setAdapter(adapter)
        ViewClickBinder.bindClickHandler(
            binding!!.first as MaterialButton,
            InsuranceSheetLambda(
                this,
                3
            )
        )

        // The observer is tied to the view lifecycle, so it stops after onDestroyView and is
        // registered again when the view is recreated.
        viewModel.sheetEvents.observe(
            getViewLifecycleOwner(),
            LiveDataObserverAdapter(
                4,
                InsuranceSheetLambda(
                    this,
                    2
                )
            )
        )
    }

}
