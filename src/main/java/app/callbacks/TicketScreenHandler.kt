package app.callbacks

import androidx.lifecycle.viewModelScope
import app.compose.ViewEventHandler
import app.coupon2.SelectCouponModel
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.payment4.PaymentError
import app.ui.actions.ActionHandler
import app.ui3.LoadingDialogHelper
import app.callbacks.WuzzQrOutRequiredData as QrOutRequiredData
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
            0 -> {
                val rd = value as QrOutRequiredData
                // The required data goes straight to the dialog as its args. The dialog is shown
                // in the child fragment manager, so it is tied to this fragment's lifecycle.
                WuzzQrOutFragment().apply { args = rd }.show(owner.childFragmentManager, "Be.u")
            }

            1 -> {
                val (needRefresh, selectedDate) = value as Pair<Boolean, String?>
                // A null selected date reaches the dialog as an empty string, never as null.
                val dateStr = selectedDate ?: ""
                WuzzQrOutFragment2().apply {
                    this.selectedDate = dateStr
                    // The dialog's result goes to case 0 of ViewModelActionHandler. There, only a
                    // true result starts the refresh, using this needRefresh flag.
                    this.viewModel = ViewModelActionHandler(owner, needRefresh, 0)
                }.show(owner.childFragmentManager, "Be.y")
            }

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

            9 -> {
                val coupon = value as SelectCouponModel?
                val vm = owner.viewModel
                // The previous coupon is captured before being overwritten, so the failure handler
                // receives the old value and the success handler the new one.
                val old = vm.selectedCoupon
                vm.selectedCoupon = coupon
                vm.launchRequest(
                    onFailure = ActionRunner(0, vm, old),
                    onSuccess = ActionHandler(1, vm, coupon)
                )
            }

            10 -> {
                val amount = value as String
                val vm = owner.viewModel
                // Same pattern as the coupon: the old input goes to the failure handler, and the new one is
                // stored before the request runs.
                val old = vm.pendingInput
                vm.pendingInput = amount
                vm.launchRequest(
                    onFailure = ActionRunner(1, vm, old),
                    onSuccess = ViewEventHandler(vm, 1)
                )
            }

            11 -> {
                val flag = value as Boolean
                val vm = owner.viewModel
                vm.selectedFlag = flag
                // The same flag goes to both the failure and success handler. The success path is
                // case 1 of ViewModelActionHandler, which reapplies it and sets enabledState.
                vm.launchRequest(BooleanActionRunner(vm, flag, 0), ViewModelActionHandler(vm, flag, 1))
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
