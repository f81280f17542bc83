/*
 * Runs one of an ActionRunner's actions, chosen by its id. Receiver and argument are held untyped,
 * and each branch casts them to what that id expects. Branches set a view-model field, launch a
 * coroutine in a view model's scope, update a state flow, or start the next screen. Only id 18
 * returns a value, a CouponSource. Every other id, including one that no branch matches, does its
 * work or nothing and then returns Unit. Branches that start a screen first read a lateinit
 * navigation field, so an unset field throws before the screen starts.
 */
package app.callbacks

// The kinds of ActionRunner whose receivers are not in the build yet (kinds 0/1, the Wuzz summary's reverts, are back in ActionRunner.kt) (the wallet, Wuzz, digital-ticket,
// coupon, receipt, review, payment-selection, and vehicle-selection screens; kind 28, the quick-book lock's permission dialog, is back), moved out
// of ActionRunner.kt unchanged; they go back into its `when` when those screens come in. No caller in the
// build uses them. Kind 18 returns a CouponSource, so it needs its own () -> Any? runner. This file stays out of the build.

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.selvinor.loading_payment.LoadingPaymentViewModel
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.review.ui.ParkingReviewViewModel
import com.selvinor.select_coupon.SelectCouponsComposeViewModel
import com.selvinor.select_coupon.scan.ScanCouponComposeActivity
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import com.selvinor.terms_and_conditions.TermsAndConditionsActivity
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import com.selvinor.user_wallet.WalletActivity
import com.selvinor.user_wallet.not_registered.WalletNotRegisteredBtmSheetActivity
import com.selvinor.user_wuzz.detail.WuzzDetailActivity
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetActivity
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import app.coupon2.SelectCouponModel
import couponlist.CouponSource
import events.PaymentEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mission.MissionItem
import app.review.ParkingReviewUiState
import app.review.SubmitReviewAction
import app.payment2.SelectPaymentAndCouponUiState
import app.payment2.SelectPaymentFragment
import app.wallet2.DeleteWalletAction

internal fun ActionRunner.invokeMovedKinds(): Any? {
        when (id) {
            // A null argument clears the chosen coupon. Id 4 below needs a non-null String,
            // because its cast throws on null.
            3 -> (receiver as UserGalvaTixViewModel).selectedCoupon = argument as SelectCouponModel?
            4 -> (receiver as UserGalvaTixViewModel).selectedInsurance = argument as String
            // Ids 6 and 7 hand the argument, cast to an event or a mission item, to a one-argument
            // callback held as the receiver.
            6 -> (receiver as (PaymentEvent) -> Unit).invoke(argument as PaymentEvent)
            7 -> (receiver as (MissionItem) -> Unit).invoke(argument as MissionItem)
            9 -> {
                // Both free-text answers are read from the state's current value before the
                // launch. The submitted review therefore uses the text as it stood when this ran,
                // even if the state changes while the coroutine waits.
                val state = argument as MutableState<ParkingReviewUiState>
                val otherParkingExperience = state.value.otherParkingExperience
                val otherLocationExperience = state.value.otherLocationExperience
                val viewModel = receiver as ParkingReviewViewModel
                // SubmitReviewAction is the coroutine body. It runs in the view model's scope, so
                // it is cancelled when that view model is cleared.
                viewModel.viewModelScope.launch(
                    block = SubmitReviewAction(viewModel, otherLocationExperience, otherParkingExperience, null),
                )
            }
            10 -> {
                val state = argument as MutableState<ParkingTicketReceiptUiState>
                // Only a ticket that is not RFID gets its transaction section expanded. For an
                // RFID ticket the UI state is left as it is.
                if (!state.value.isRfidTicket()) {
                    (receiver as ParkingTicketReceiptActivity).viewModel.uiState.update {
                        it.copy(isTransactionExpanded = true)
                    }
                }
            }
            13 -> {
                // The delete runs in the wallet view model's scope with the tapped
                // WalletListModel. This branch returns before the delete finishes.
                val viewModel = (receiver as WalletActivity).viewModel
                val walletListModel = argument as WalletListModel
                viewModel.viewModelScope.launch(block = DeleteWalletAction(walletListModel, viewModel, null))
            }
            // Starts the wallet screen from the sheet passed as argument. The receiver is then
            // finished only if it is not already finishing, so finish is never called on it twice.
            15 -> (receiver as WalletNotRegisteredBtmSheetActivity).run {
                // Throws while the lateinit navigation is unset.
                walletNotRegisteredBtmSheetNavigation
                WalletActivity.start(argument as WalletNotRegisteredBtmSheetActivity)
                if (!isFinishing) finish()
            }
            17 -> (receiver as LoadingPaymentViewModel).run {
                // Throws while the lateinit navigation is unset.
                loadingPaymentNavigation
                // Starts the main screen from the argument's context once the navigation field has
                // been read.
                MainScreenActivity.start(argument as Context)
            }
            // The only branch that returns a value: a CouponSource over the coupon view model's
            // repository for the argument string, with 1 as its last argument.
            18 -> return CouponSource((receiver as SelectCouponsComposeViewModel).repository, argument as String, 1)
            21 -> {
                val activity = receiver as ScanCouponComposeActivity
                val launcher = argument as ActivityResultLauncher<String>
                // When the activity reports that a rationale should be shown, the launcher asks
                // for the camera permission again. Otherwise the app's own details page in system
                // settings opens, built from its package name.
                if (activity.shouldShowPermissionRationale(Manifest.permission.CAMERA)) {
                    launcher.launch(Manifest.permission.CAMERA)
                } else {
                    try {
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null),
                        ).run(activity::startActivity)
                    } catch (e: ActivityNotFoundException) {
                        // A device with no activity for that settings action only logs the stack
                        // trace, and the screen stays as it is.
                        e.printStackTrace()
                    }
                }
            }
            22 -> (receiver as WuzzDetailActivity).run {
                // Throws while the lateinit navigation is unset.
                wuzzNavigation
                // Starts ticket processing from the Wuzz detail activity, passing the argument
                // string on unchanged.
                ProcessingParkingTicketActivity.start(this, argument as String)
            }
            24 -> (receiver as SelectPaymentFragment).run {
                // Throws while the lateinit navigation is unset.
                selectPaymentNavigation
                TermsAndConditionsActivity.start(argument as Context)
            }
            25 -> (receiver as SelectPaymentFragment).run {
                // Closes the loading dialog if one is showing, then selects the payment method
                // held in the state's current value.
                loadingDialog?.dismiss()
                viewModel.selectPaymentMethod(
                    (argument as MutableState<SelectPaymentAndCouponUiState>).value.paymentMethod,
                )
            }
            26 -> (receiver as SelectPaymentAndCouponUiState).run {
                // The callback runs only once loading is complete. A null callback, or loading
                // still under way, does nothing.
                if (isLoadDataComplete) (argument as (() -> Unit)?)?.invoke()
            }
            27 -> (receiver as SelectVehicleViewModelCompose).run {
                // The vehicle search query is cleared before the callback runs, so the list that
                // follows is unfiltered.
                setQuery("")
                (argument as () -> Unit).invoke()
            }
        }
        // Every id but 18 ends here with Unit, including an id that matches no branch.
        return Unit
}
