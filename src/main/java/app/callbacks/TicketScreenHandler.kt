package app.callbacks

import androidx.lifecycle.viewModelScope
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.payment4.PaymentError
import app.ui3.LoadingDialogHelper
import kotlinx.coroutines.launch

/**
 * Callbacks of [ParkingTicketFragment]; [caseId] selects which one this instance runs.
 */
class TicketScreenHandler(
    private val owner: ParkingTicketFragment,
    private val caseId: Int,
) : (Any?) -> Unit {
    /**
     * The type of value depends on caseId. A value of any other type throws ClassCastException at
     * the cast in that branch.
     */
    override fun invoke(value: Any?) {
        when (caseId) {
            2 -> {
                val errorState = value as ErrorInfo2
                DialogHelper.showResultWithDefaults(
                    owner.requireActivity(),
                    owner.childFragmentManager,
                    errorState
                )
            }

            3 -> {
                val isLoading = value as Boolean
                LoadingDialogHelper.setLoading(owner.childFragmentManager, isLoading, null)
            }

            12 -> {
                val name = value as Int?
                val vm = owner.viewModel
                val args = owner.ticketArgs
                vm.viewModelScope.launch { vm.logInitialLoadEvent(args) }
            }

            else -> {
                // Every caseId outside 0–19 lands here and expects a PaymentError.
                val paymentError = value as PaymentError
                DialogHelper.showUiState(
                    owner.requireActivity(),
                    owner.childFragmentManager,
                    paymentError
                )
            }
        }
    }
}
