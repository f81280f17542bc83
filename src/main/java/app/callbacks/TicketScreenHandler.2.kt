package app.callbacks

// The cases of TicketScreenHandler whose view-model members or views are not in the build yet (5: the view model's
// resultState / selectedDate / navigateAndSelectMethod; 13: its estimate section, app.ui.DetailSectionBinder =
// estimate.EstTotalFragment, left out; 14: a ticket error no caller shows; 18: the summary's setSwitchChecked; 19: the
// EstTotalFragment), moved out of TicketScreenHandler.kt unchanged with their imports; they go back into its `when`
// when those members come in. This file stays out of the build.

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.BackStackRecord
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.compose.ViewEventHandler
import app.coupon2.SelectCouponModel
import app.detail.ItemDetailFragment
import app.dialog2.ChoiceDialogFragment
import app.parking.ticket.ParkingTicketRequiredData
import app.parking3.ParkingError
import app.parking3.WalletInfo
import app.paymentsummary.PaymentSummaryFragment
import app.payment5.SelectPaymentMethodModel
import app.text.TextFormatter
import app.ui.DateFormatter
import app.ui.DetailSectionBinder
import app.ui.ErrorDialogs
import app.ui.SummarySectionBinder
import app.ui.bindClickHandler
import app.ui.actions.ActionHandler
import com.google.android.material.textview.MaterialTextView
import contactus.ContactUsFragment
import estimate.EstTotalFragment
import insurance.select.SelectInsuranceModel
import kotlinx.coroutines.launch

internal fun TicketScreenHandler.invokeMovedCases(value: Any?) {
        when (caseId) {
            5 -> {
                val vm = owner.viewModel
                // The result state is reset to (false, current date) before navigation starts, so
                // observers see a non-refresh state during selection.
                vm.resultState.value = Pair(false, vm.selectedDate)
                vm.viewModelScope.launch { vm.navigateAndSelectMethod() }
            }

            13 -> {
                // The estimate section of case 13 (app.ui.DetailSectionBinder: estimate.EstTotalFragment, left out);
                // the rest of case 13 is back in TicketScreenHandler.kt.
                if (!isAgentMembership) {
                    DetailSectionBinder.bind(
                        owner.childFragmentManager,
                        binding.paymentSummary.couponContainer,
                        data.ticketId,
                        data.insuranceType,
                        paymentMethod,
                        data.coupon?.couponCode,
                        data.coupon?.couponSource,
                        data.coupon?.couponInfo,
                        TicketScreenHandler(owner, 12)
                    )
                }
            }

            14 -> {
                val parkingError = value as ParkingError
                ErrorDialogs.showErrorDialog(
                    owner.requireActivity(),
                    owner.childFragmentManager,
                    WuzzNavigationCallback(owner, 1),
                    parkingError
                )
            }

            18 -> {
                val isChecked = value as Boolean
                val fragment =
                    owner.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                fragment?.setSwitchChecked(isChecked)
            }

            19 -> {
                // The list must hold at least six entries, or indexing throws
                // IndexOutOfBoundsException.
                val list = value as List<String>
                val first = list[0]
                val second = list[1]
                val third = list[2]
                val fourth = list[3]
                val fifth = list[4]
                val sixth = list[5]
                val fragment = owner.childFragmentManager.findFragmentByTag("b9.c") as EstTotalFragment?
                fragment?.viewModel?.updateEstimate(
                    first,
                    fourth,
                    third,
                    second,
                    fifth,
                    sixth
                )
            }

        }
}
