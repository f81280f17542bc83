/*
 * Routes every action of the insurance selection screen through one callback object. The
 * constructor's kind picks the branch, and the invoke argument carries the payload. Kinds 0 to 4
 * write the fragment's binding views, 5 opens the list sheet, and 6 and 7 drive the view model.
 * Any other kind stores a choice. Branches that touch the binding use binding!!, so they throw if
 * the fragment has no view.
 */
package insurance.select

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.common.util.SdkUtils
import app.ui.ViewClickBinder
import com.google.android.material.textview.MaterialTextView
import app.image.ImageLoader
import selectinsurance.SelectInsuranceBottomSheet

class InsuranceCallback(
	private val fragment: SelectInsuranceFragment,
	private val kind: Int,
) : Function1<Any?, Unit> {
	/**
	 * The argument's type depends on kind: a SelectInsuranceModel or null for 0, ignored for 1, 6
	 * and 7, a Boolean for 2 to 4, a list for 5, and a non-null model otherwise. A mismatched type
	 * throws ClassCastException.
	 */
	override fun invoke(selected: Any?) {
		when (kind) {
			// Show the selected insurance
			0 -> {
				// A null payload skips the whole branch and leaves the views unchanged.
				val insurance = selected as SelectInsuranceModel?
				if (insurance != null) {
					fragment.binding!!.apply {
						ImageLoader.load(insurance.image.toString(), iconView as ImageView)
						(titleView as MaterialTextView).text = insurance.name ?: "-"
						(subtitleView as MaterialTextView).text =
							"+ " + SdkUtils.formatIdr(insurance.fee)
						ViewClickBinder.bindClickHandler(extraView2 as ImageView) {
							fragment.openDetail(insurance)
						}
						// Passes only the type to the fragment's listener, and does nothing when
						// no listener is set.
						fragment.onSelected?.invoke(insurance.type)
					}
				}
			}
			// Hide card and group, show the extra group
			1 -> {
				fragment.binding!!.apply {
					(cardView as FrameLayout).visibility = View.INVISIBLE
					(groupView as Group).visibility = View.INVISIBLE
					(extraView as Group).visibility = View.VISIBLE
					(toolbarView as ImageView).visibility = View.GONE
					(secondaryButton as FrameLayout).isEnabled = false
				}
			}
			// Toggle card visibility
			2 -> {
				val show = selected as Boolean
				(fragment.binding!!.cardView as FrameLayout).visibility = if (show) View.VISIBLE
				else View.INVISIBLE
			}
			// Toggle group visibility
			3 -> {
				val show = selected as Boolean
				(fragment.binding!!.groupView as Group).visibility = if (show) View.VISIBLE
				else View.INVISIBLE
			}
			// Toggle extra group visibility
			4 -> {
				val show = selected as Boolean
				(fragment.binding!!.extraView as Group).visibility = if (show) View.VISIBLE
				else View.INVISIBLE
			}
			// Show insurance list
			5 -> {
				@Suppress("UNCHECKED_CAST")
				val insurances = selected as List<SelectInsuranceModel>
				// Kind 8 has no case of its own, so a pick made in the sheet falls through to the
				// else branch.
				val callback = InsuranceCallback(fragment, 8)
				SelectInsuranceBottomSheet().apply {
					this.insurances = insurances
					this.onInsuranceSelected = callback
				}.show(
					fragment.childFragmentManager,
					SelectInsuranceBottomSheet::class.java.name
				)
			}
			// Launch insurance request in the view model scope
			6 -> {
				// The fragment's values are read here, before the launch. The flag is passed
				// second, between the id and the type.
				val viewModel = fragment.viewModel
				val requestId = fragment.insuranceId
				val requestType = fragment.insuranceType
				val requestFlag = fragment.initialSelected
				viewModel.viewModelScope.launch {
					viewModel.loadInsurances(requestId, requestFlag, requestType)
				}
			}
			// Mark the selected insurance in the list and publish the list
			7 -> {
				val viewModel = fragment.viewModel
				@Suppress("UNCHECKED_CAST")
				val insurances = viewModel.insuranceList as Iterable<SelectInsuranceModel>
				val list = ArrayList<SelectInsuranceModel>()
				for (insurance in insurances) {
					// With no stored config, the comparison is against null. Each item is changed
					// in place and also copied into the new list.
					insurance.selected = insurance.type == viewModel.insuranceConfig?.type
					list.add(insurance)
				}
				viewModel.dismissEvents.value = list
			}
			// Store the insurance chosen from the list
			else -> {
				val insurance = selected as SelectInsuranceModel
				val viewModel = fragment.viewModel
				viewModel.insuranceConfig = insurance
				viewModel.selectedState.value = insurance
			}
		}
	}
}
