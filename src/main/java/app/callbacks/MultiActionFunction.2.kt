/*
 * Carries out one of a MultiActionFunction's two-value actions, chosen by its kind. The values
 * first and second arrive untyped, and each branch casts them, together with the target, to the
 * types it expects. Most branches write the pair into a view model's state flow through update and
 * copy, so collectors see one new state. Other branches edit a fragment's views, show a dialog,
 * launch a coroutine or route a payment. Each branch ends by returning Unit.
 */
package app.callbacks

// The kinds of MultiActionFunction (MultiActionFunction.kt) whose targets or members no file of the build declares
// yet (ticket and digital-ticket payment choice, cancel reasons, on-street, vehicle,
// pending quick book, on-street create, quick-book receipt, activity history), moved out unchanged with
// their imports; each goes back into its `when` when what it names compiles. This file stays out of the build.

import android.view.View
import androidx.lifecycle.viewModelScope
import app.action.HistoryModel
import app.dialog.AlertDialogFragment
import app.galvatix.GalvaTixFragment
import app.payment5.SelectPaymentMethodModel
import app.ui.actions.ActionHandler
import app.useractivity.UserActivityFragment
import cancelreason.CancelReasonFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.selvinor.base_ui.SelvinorTextInputLayout
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.drabelio.CreateOnStreetTicketActivity
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import elnelix.ui.ElneLixFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

            // Kind 0 stands in MultiActionFunction.kt but for its Midtrans dialog below (the strings
            // parking_ticket_title_payment / parking_ticket_message_payment_midtrans / global_label_got_it and
            // these AlertDialogFragment field names are in no file yet): only that branch is kept here until they are.
            0 -> {
                // Kind 0 shows the notice only when the model's isMidtrans is set. A null model,
                // or any other method, returns without showing a dialog.
                val model = first as SelectPaymentMethodModel?
                val isSelected = second as Boolean
                val fragment = target as ParkingTicketFragment
                if (model != null && model.isMidtrans) {
                    val fragmentManager = fragment.childFragmentManager
                    val title = fragment.getString(R.string.parking_ticket_title_payment)
                    val message = fragment.getString(R.string.parking_ticket_message_payment_midtrans)
                    val positiveText = fragment.getString(R.string.global_label_got_it)
                    // The tag lookup allows one notice at a time. A second tap while the notice is
                    // showing finds the fragment under "F8.w" and adds nothing.
                    if (fragmentManager.findFragmentByTag("F8.w") == null) {
                        // Every field is set before show. The result is a single got-it button, no
                        // negative or close button, no click, dismiss or cancel handlers, and a
                        // dismiss on either button.
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.subMessage = null
                        dialog.isNegativeButtonVisible = false
                        dialog.isCloseButtonVisible = false
                        dialog.positiveButtonText = positiveText
                        dialog.negativeButtonText = null
                        dialog.onPositiveClick = null
                        dialog.onNegativeClick = null
                        dialog.icon = null
                        dialog.dismissOnPositiveClick = true
                        dialog.dismissOnNegativeClick = true
                        dialog.onDismiss = null
                        dialog.onCancel = null
                        // The notice is shown in the fragment's child manager, so its lookup and
                        // lifetime are tied to that fragment.
                        dialog.show(fragmentManager, "F8.w")
                    }
                }
                return Unit
            }
            3 -> {
                val selectedReason = first as String
                val showOtherReasonInput = second as Boolean
                val target = target as CancelReasonFragment
                // The reason is stored on the fragment first. The view changes below then depend
                // on second alone: false hides the text input, and true shows it.
                target.selectedReason = selectedReason

                val inputField = target.binding.editText as TextInputEditText
                // Text typed for an earlier reason is cleared, so reopening the free-text input
                // starts empty.
                inputField.text?.clear()
                (target.binding.inputLayout as SelvinorTextInputLayout).visibility = if (!showOtherReasonInput) View.GONE else View.VISIBLE
                (target.binding.button as MaterialButton).isEnabled = true
                return Unit
            }
            4 -> {
                val paymentUrl = first as String
                val paymentMethod = second as String
                val viewModel = (target as ZenbeRixActivity).viewModel
                // Kind 4 stores the pair as paymentRedirect = (url, method). A collector reads the
                // URL from first and the method from second.
                viewModel.uiState.update { it.copy(paymentRedirect = Pair(paymentUrl, paymentMethod)) }
                return Unit
            }
            5 -> {
                val licensePlateNumber = first as String
                val vehicleType = second as String
                val viewModel = target as SelectVehicleViewModelCompose
                // createVehicle runs in the view model's scope, and the branch returns Unit before
                // it finishes.
                viewModel.viewModelScope.launch {
                    viewModel.createVehicle(licensePlateNumber, vehicleType)
                }
                return Unit
            }
            6 -> {
                // Kind 6 takes the same URL-and-method pair as kinds 4 and 9, but passes them to
                // startPaymentActivity in method-then-URL order.
                val paymentUrl = first as String
                val paymentMethod = second as String
                (target as ElneLixFragment).handleQuickBookPaymentRouting.startPaymentActivity(paymentMethod, paymentUrl)
                return Unit
            }
            9 -> {
                val paymentUrl = first as String
                val paymentMethod = second as String
                val viewModel = (target as CreateOnStreetTicketActivity).viewModel
                // Kind 9 does for the on-street create screen what kind 4 does for its own screen:
                // paymentRedirect becomes (url, method).
                viewModel.uiState.update { it.copy(paymentRedirect = Pair(paymentUrl, paymentMethod)) }
                return Unit
            }
            10 -> {
                val cancellationReason = first as String
                val hasCancellation = second as Boolean
                val viewModel = (target as QuickBookReceiptActivity).viewModel
                // Kind 10 stores the chosen reason and the flag in one update. otherReason is
                // reset to an empty string, so text typed under an earlier choice is dropped.
                viewModel.receiptStateFlow.update {
                    it.copy(
                        cancelReason = cancellationReason,
                        isOtherReason = hasCancellation,
                        otherReason = "",
                    )
                }
                return Unit
            }
            else -> {
                // Every kind not listed above lands here, for example 1, 2, 7, 8 and anything
                // above 10. first is the history item, second its position, and the Triple's third
                // value is always true here.
                val action = first as HistoryModel
                val position = second as Int
                val viewModel = (target as UserActivityFragment).viewModel
                viewModel.uiState.update { it.copy(historyRefresh = Triple(action, position, true)) }
                return Unit
            }
