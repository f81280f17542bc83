package app.callbacks

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.selvinor.loading_payment.LoadingPaymentViewModel
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.review.ui.ParkingReviewViewModel
import com.selvinor.scan_barcode.ScanBarcodeActivity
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
import app.dialog.BaseInjectActivity
import app.coupon2.SelectCouponModel
import coupon.CouponModel
import couponlist.CouponSource
import events.PaymentEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mission.MissionItem
import app.payment5.SelectPaymentMethodModel
import app.melsato.ui.PpobModel
import app.wallet.onboarding.PreferredWalletModel
import parcel.viewdata.ParkingTicketReceiptUiState
import app.review.ParkingReviewUiState
import app.review.SubmitReviewAction
import app.payment2.SelectPaymentAndCouponUiState
import app.payment2.SelectPaymentFragment
import app.screen.support.OvoTopUpItem
import app.vehicle_list.VehicleListModel
import app.wallet2.DeleteWalletAction
import app.wallet2.ManageWalletModel
import app.wallet2.WalletListModel

/**
 * Runs the action selected by [id] with the captured [receiver] and [argument].
 */
class ActionRunner(
    val id: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * Each branch casts receiver and argument to the types its id expects, and a mismatch throws
     * ClassCastException. Only id 18 returns its own result; every other id returns Unit.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> (receiver as UserWuzzParkingTicketViewModel).selectedCoupon = argument as SelectCouponModel?
            1 -> (receiver as UserWuzzParkingTicketViewModel).selectedInsurance = argument as String
            2 -> {
                // The state is read when the action runs, so the callback gets the current value
                // rather than the one captured at construction.
                val state = argument as MutableState<*>
                (receiver as (Any?) -> Unit).invoke(state.value)
            }
            3 -> (receiver as UserGalvaTixViewModel).selectedCoupon = argument as SelectCouponModel?
            4 -> (receiver as UserGalvaTixViewModel).selectedInsurance = argument as String
            5 -> (receiver as (CouponModel?) -> Unit).invoke(argument as CouponModel?)
            6 -> (receiver as (PaymentEvent) -> Unit).invoke(argument as PaymentEvent)
            7 -> (receiver as (MissionItem) -> Unit).invoke(argument as MissionItem)
            // RFID tickets never set the flag.
            8 -> if (!(receiver as ParkingTicketReceiptUiState).isRfidTicket()) {
                (argument as MutableState<Boolean>).value = true
            }
            9 -> {
                val state = argument as MutableState<ParkingReviewUiState>
                // Both texts are read before launching, so the submit uses what the state held at
                // the moment of the call.
                val otherParkingExperience = state.value.otherParkingExperience
                val otherLocationExperience = state.value.otherLocationExperience
                val viewModel = receiver as ParkingReviewViewModel
                viewModel.viewModelScope.launch(
                    block = SubmitReviewAction(viewModel, otherLocationExperience, otherParkingExperience, null),
                )
            }
            10 -> {
                val state = argument as MutableState<ParkingTicketReceiptUiState>
                if (!state.value.isRfidTicket()) {
                    (receiver as ParkingTicketReceiptActivity).viewModel.uiState.update {
                        it.copy(isTransactionExpanded = true)
                    }
                }
            }
            11 -> {
                val activity = receiver as ScanBarcodeActivity
                val launcher = argument as ActivityResultLauncher<String>
                // When the rationale applies, the permission is asked for again through the
                // launcher. Otherwise this app's details page opens in system settings so camera
                // access can be granted there.
                if (activity.shouldShowPermissionRationale(Manifest.permission.CAMERA)) {
                    launcher.launch(Manifest.permission.CAMERA)
                } else {
                    try {
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null),
                        ).run(activity::startActivity)
                    } catch (e: ActivityNotFoundException) {
                        // If no activity handles the settings intent, the error is only logged and
                        // nothing else happens.
                        e.printStackTrace()
                    }
                }
            }
            12 -> (receiver as (VehicleListModel?) -> Unit).invoke(argument as VehicleListModel?)

            13 -> {
                val viewModel = (receiver as WalletActivity).viewModel
                val walletListModel = argument as WalletListModel
                // Deletion runs in viewModelScope, so it is cancelled if the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = DeleteWalletAction(walletListModel, viewModel, null))
            }
            // A disabled model ignores the call, and its listener never runs.
            14 -> if ((receiver as ManageWalletModel).enabled) {
                receiver.listener.invoke(argument as WalletListModel)
            }
            15 -> (receiver as WalletNotRegisteredBtmSheetActivity).run {
                // Throws while the lateinit navigation is unset.
                walletNotRegisteredBtmSheetNavigation
                // The argument, not the receiver, is the context used to start the wallet screen.
                WalletActivity.start(argument as WalletNotRegisteredBtmSheetActivity)
                // The isFinishing guard stops finish from being called a second time.
                if (!isFinishing) finish()
            }
            16 -> (receiver as (OvoTopUpItem?) -> Unit).invoke(argument as OvoTopUpItem?)
            17 -> (receiver as LoadingPaymentViewModel).run {
                // Throws while the lateinit navigation is unset.
                loadingPaymentNavigation
                MainScreenActivity.start(argument as Context)
            }
            // Each call builds a new CouponSource from the view model's repository and the
            // argument string.
            18 -> return CouponSource((receiver as SelectCouponsComposeViewModel).repository, argument as String, 1)
            19 -> (receiver as (PpobModel?) -> Unit).invoke(argument as PpobModel?)
            20 -> (receiver as (PreferredWalletModel?) -> Unit).invoke(argument as PreferredWalletModel?)
            21 -> {
                val activity = receiver as ScanCouponComposeActivity
                val launcher = argument as ActivityResultLauncher<String>
                if (activity.shouldShowPermissionRationale(Manifest.permission.CAMERA)) {
                    launcher.launch(Manifest.permission.CAMERA)
                } else {
                    try {
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null),
                        ).run(activity::startActivity)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            22 -> (receiver as WuzzDetailActivity).run {
                // Throws while the lateinit navigation is unset.
                wuzzNavigation
                ProcessingParkingTicketActivity.start(this, argument as String)
            }
            23 -> (receiver as EvtaZoBtmSheetActivity).run {
                // Throws while the lateinit navigation is unset.
                evtaZoBtmSheetNavigation
                ProcessingParkingTicketActivity.start(this, argument as String)
            }
            24 -> (receiver as SelectPaymentFragment).run {
                // Throws while the lateinit navigation is unset.
                selectPaymentNavigation
                TermsAndConditionsActivity.start(argument as Context)
            }
            25 -> (receiver as SelectPaymentFragment).run {
                // Any open loading dialog is dismissed before the method from the current state is
                // selected.
                loadingDialog?.dismiss()
                viewModel.selectPaymentMethod(
                    (argument as MutableState<SelectPaymentAndCouponUiState>).value.paymentMethod,
                )
            }
            26 -> (receiver as SelectPaymentAndCouponUiState).run {
                // The callback runs only after loading is complete, and a null callback is
                // skipped.
                if (isLoadDataComplete) (argument as (() -> Unit)?)?.invoke()
            }
            27 -> (receiver as SelectVehicleViewModelCompose).run {
                // The query is cleared before the callback, so the callback sees an empty query.
                setQuery("")
                (argument as () -> Unit).invoke()
            }
            28 -> {
                val baseActivity = receiver as BaseInjectActivity
                val activity = argument as QuickBookParkingLockActivity
                // Both Bluetooth permissions are checked and requested together as one set.
                if (baseActivity.shouldShowPermissionRationale(
                        *arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                    )
                ) {
                    activity.permissionLauncher.launch(
                        arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                    )
                } else {
                    // Without a rationale, the user is sent to app settings instead of being asked
                    // again.
                    activity.openAppSettings()
                }
            }
            else -> {
                // Every id outside 0 to 28 lands here. A blacklisted method never reaches the
                // callback.
                val value = receiver as SelectPaymentMethodModel
                if (!value.isBlackListed) {
                    @Suppress("UNCHECKED_CAST")
                    (argument as ((SelectPaymentMethodModel) -> Unit)?)?.invoke(value)
                }
            }
        }
        return Unit
    }
}
