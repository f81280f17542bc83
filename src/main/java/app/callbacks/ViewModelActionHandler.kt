/*
 * Runs one of three actions, chosen by caseId, that each carry a fixed boolean flag. Case 0
 * refreshes the fragment's view model on a true result, case 1 applies the setting and mirrors it
 * into enabledState, and case 2 stores it in pendingFlag. The expected type of target differs per
 * case, and unknown ids throw IllegalArgumentException.
 */
package app.callbacks

import androidx.lifecycle.viewModelScope
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import kotlinx.coroutines.launch

class ViewModelActionHandler(
    private val target: Any,
    private val flag: Boolean,
    private val caseId: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                // A null or false result skips the refresh.
                if ((value as Boolean?) == true) {
                    val owner = target as ParkingTicketFragment
                    val vm = owner.viewModel
                    vm.viewModelScope.launch { vm.refreshWuzz(flag) }
                }
            }

            1 -> {
                val vm = target as UserWuzzParkingTicketViewModel
                vm.viewModelScope.launch { vm.applyBooleanSetting(flag) }
                // enabledState is set right after launch returns, without waiting for
                // applyBooleanSetting to finish.
                vm.enabledState.value = flag
            }

            2 -> {
                val owner = target as UserGalvaTixViewModel
                owner.pendingFlag.value = flag
            }

            else -> throw IllegalArgumentException("no action of kind $caseId in the build")
        }
    }
}
