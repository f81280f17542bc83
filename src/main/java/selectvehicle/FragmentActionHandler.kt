/*
 * Turns values from the select-vehicle screen's view model, adapter and add card into UI changes
 * on the owning fragment. It is one callable type, and each instance's arity picks one branch of
 * invoke. The fragment makes one instance per observer or listener, so p1 is cast to whatever that
 * source emits. Most branches read fragment.binding with !!, so they must only run while the
 * fragment's view exists. Branch 1 makes a new handler with arity 2 as the dialog callback, and
 * that routes the entered plate back to the view model.
 */
package selectvehicle

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.addvehicle.AddVehicleFragment
import app.dialog.AlertDialogFragment
import app.ui.showErrorDialog
import app.error.ErrorInfo2
import app.ui3.LoadingDialogHelper
import kotlinx.coroutines.launch

/**
 * Arity values 0 through 10 have their own branches; any other value uses the else branch, which
 * is how the fragment's arity 11 adapter click listener works.
 */
class FragmentActionHandler(
    val fragment: SelectVehicleFragment,
    val arity: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val bnd = fragment.binding
        when (this.arity) {
            0 -> fragment.adapter.submitList(p1 as List<SelectVehicleModel>?)
            1 -> {
                val mgr = fragment.childFragmentManager
                // The current search text pre-fills the dialog's plate field.
                val plate = bnd!!.dataSource.input.text.toString()
                AddVehicleFragment().apply {
                    onPlateSubmitted = FragmentActionHandler(fragment, 2)
                    plateNumber = plate
                }.show(mgr, "kd.c")
            }
            2 -> {
                // The pair is passed to submitVehicle in reverse order: second first, then first.
                val pair = p1 as Pair<String, String>
                val vm = fragment.viewModel
                // This runs in the view model's scope, so it is not cancelled when this fragment's
                // view is destroyed.
                vm.viewModelScope.launch {
                    vm.submitVehicle(pair.second, pair.first)
                }
            }
            3 -> bnd!!.syncVehicle.layout.isVisible = p1 as Boolean
            // A true value shows the bar; false makes it invisible, and it keeps its layout space.
            4 -> bnd!!.progressData.isInvisible = !(p1 as Boolean)
            5 -> {
                val showList = p1 as Boolean
                // While loading, the list, sync layout and add card are all hidden, and only the
                // progress bar follows the flag. For example, true leaves only the progress bar
                // visible.
                bnd!!.rvVehicle.isInvisible = true
                bnd.syncVehicle.layout.isVisible = false
                bnd.addVehicleCard.clAddVehicle.isInvisible = true
                bnd.progressData.isInvisible = !showList
            }
            6 -> {
                val query = p1 as String
                // The list and the add card swap on the query. With "B123", the list is hidden and
                // the card is titled with "B123". An empty query shows the list and hides the
                // card.
                bnd!!.rvVehicle.isInvisible = query.isNotEmpty()
                bnd.addVehicleCard.clAddVehicle.isInvisible = query.isEmpty()
                bnd.addVehicleCard.addVehicleTitle.text = fragment.getString(
                    R.string.add_vehicle_title, query
                )
            }
            7 -> {
                val vehicle = p1 as SelectVehicleModel
                // The listener gets the vehicle before the dialog closes; if it is null, the
                // dialog just closes.
                fragment.itemClickListener?.invoke(vehicle)
                fragment.dismiss()
            }
            8 -> showErrorDialog(
                fragment.requireActivity(),
                fragment.childFragmentManager,
                {}, p1 as ErrorInfo2,
            )
            9 -> {
                val msg = p1 as String
                val mgr = fragment.childFragmentManager
                val t = fragment.getString(R.string.report)
                // The tag check stops a second report dialog from stacking on one that is still
                // showing.
                if (mgr.findFragmentByTag("F8.w") == null) {
                    AlertDialogFragment().apply {
                        title = t
                        message = msg
                        messageSpannableString = null
                        isDismissAfterOkClick = false
                        isVerticalButtonMode = false
                        positiveText = null
                        negativeText = null
                        imageContent = 2131231005
                        imageAnimation = null
                        dismissListener = null
                        isContentUsingLinkMovement = true
                        isDialogCancelable = true
                        okListener = null
                        cancelListener = null
                    }.show(mgr, "F8.w")
                }
            }
            10 -> {
                val mgr = fragment.childFragmentManager
                LoadingDialogHelper.setLoading(mgr, p1 as Boolean, null)
            }
            else -> {
                // Adapter clicks land here and set selectedVehicle. That value's observer (arity
                // 7) then delivers the vehicle and dismisses the fragment.
                fragment.viewModel.selectedVehicle.value = p1 as SelectVehicleModel
            }
        }
    }
}
