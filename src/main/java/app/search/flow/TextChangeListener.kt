/*
 * Handles a finished edit in a text field for one of three screens, chosen by kind. Kinds 0 and 2
 * reset the view model's events and then publish the text to the target state flow that feeds the
 * search flow. Kind 1 acts only while scan mode is checked. The other two watcher callbacks do
 * nothing.
 */
package app.search.flow

import android.text.Editable
import android.text.TextWatcher
import app.insertticket.ui.InsertTicketFragment
import app.location.search.LocationSearchFragment
import app.select_location.SelectLocationFragment
import databinding.InsertTicketBinding
import kotlinx.coroutines.flow.MutableStateFlow
import selectvehicle.SelectVehicleFragment

class TextChangeListener(
    val kind: Int,
    val host: Any?,
    val target: Any?,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // kind selects the screen whose search input this watcher serves
        when (kind) {
            0 -> {
                val vm = (host as SelectQuickBookLocationFragment).viewModel
                // An empty field leaves search mode, and updateSearchEnabled runs after the flag
                // changes so it reads the new value.
                vm.isSearching = editable.toString().isNotEmpty()
                vm.updateSearchEnabled()
                vm.loadingEvent.value = false
                vm.errorEvent.value = null
                vm.clearEvent.value = Unit
                (target as MutableStateFlow<String>).value = editable.toString()
            }
            1 -> {
                val binding = host as InsertTicketBinding
                if (binding.scanRadio.isChecked) {
                    // Submit is enabled only above five characters: length 5 stays disabled, and
                    // length 6 enables it.
                    binding.submitButton.isEnabled = editable?.length!! > 5
                    val vm = (target as InsertTicketFragment).viewModel
                    vm.ticketCode = editable.toString()
                }
            }
            2 -> {
                val vm = (host as SelectLocationFragment).viewModel
                vm.errorEvent.value = false
                vm.clearEvent.value = true
                (target as MutableStateFlow<String>).value = editable.toString()
            }
            else -> throw IllegalArgumentException("no text watcher of kind $kind in the build")
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
