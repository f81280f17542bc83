/*
 * Runs one action, chosen by kind, for the invalid-ticket dialog fragment. The actions open a
 * location picker, fill or enable the inputs, submit the ticket, show loading, result and
 * confirmation dialogs, or dismiss the dialog and run optional callbacks. Each instance is bound
 * to one fragment and one kind. What the argument must be depends on the kind, and it is cast
 * without a check, so a wrong type throws.
 */
package app.invalidticket

import androidx.lifecycle.viewModelScope
import app.compose.factory.ActionThunk
import app.callbacks.BooleanActionRunner
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.location.search.LocationSearchFragment
import app.ui3.LoadingDialogHelper
import kotlinx.coroutines.launch

class InvalidTicketCallback(private val fragment: InvalidTicketDialogFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val f = fragment
        when(kind) {
            0 ->{
                val manager2 = f.childFragmentManager
                val tag = LocationSearchFragment::class.simpleName
                val searchFragment = LocationSearchFragment()
                // The picker's selection comes back through a new instance with kind 1, which
                // stores the chosen location on the view model.
                searchFragment.onLocationSelected = InvalidTicketCallback(f, 1)
                searchFragment.show(manager2, tag)
            }
            3 ->{
                // A null value clears the text field instead of failing.
                f.binding!!.textInput.setText((it as String?).orEmpty())
            }
            8 ->{
                val manager = f.childFragmentManager
                val title = f.getString(2131952652)
                val imageRes: Int? = 2131886096
                val message = f.getString(2131952818)
                val buttonText = f.getString(2131952338)
                // Clicking the dialog's only button runs an ActionThunk with the fragment and code
                // 15. The dialog then closes itself because isDismissAfterOkClick is set.
                val onConfirm: () -> Unit = { ActionThunk(f, 15)() }
                // Only one confirmation dialog is shown at a time
                if (manager.findFragmentByTag("F8.w") == null) {
                    val dialog = AlertDialogFragment()
                    dialog.title = title
                    dialog.message = message
                    dialog.positiveText = buttonText
                    dialog.negativeText = null
                    dialog.imageAnimation = imageRes
                    dialog.okListener = onConfirm
                    dialog.isDismissAfterOkClick = true
                    dialog.cancelListener = null
                    dialog.dismissListener = null
                    dialog.show(manager, "F8.w")
                }
            }
            7 ->{
                LoadingDialogHelper.setLoading(f.childFragmentManager, it as Boolean, null)
            }
            9 ->{
                f.dismissDialog()
                f.onErrorCallback?.invoke()
            }
            2 ->{
                val vm = f.viewModel
                // submitTicket suspends, so it is launched in the view model's scope rather than
                // called directly from this callback.
                vm.viewModelScope.launch {
                    vm.submitTicket()
                }
            }
            1 ->{
                val location = it as Pair<*, *>
                val vm = f.viewModel
                // Only the pair's first element, cast to String, is kept, and the second is
                // ignored. A first element that is not a String throws.
                vm.selectedLocation.value = location.first as String
                vm.updateCanSubmit()
            }
            6 ->{
                f.dismissDialog()
            }
            4 ->{
                f.binding!!.button.isEnabled = it as Boolean
            }
            5 ->{
                val data = it as Pair<*, *>
                val success = data.first as Boolean
                val err = data.second as ErrorInfo2
                // The success flag travels inside a BooleanActionRunner with code 4, which is
                // handed to the result dialog along with the error.
                DialogHelper.showResult(f.requireContext(), f.childFragmentManager, err, null, BooleanActionRunner(success, f, 4))
            }
            else ->{
                f.dismissDialog()
                f.onDismissCallback?.invoke()
            }
        }
    }
}
