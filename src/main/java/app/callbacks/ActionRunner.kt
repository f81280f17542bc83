/*
 * Bundles an integer id with a receiver and an argument so that one callable type can stand in for
 * many small UI actions, chosen when invoke runs. Depending on id, it sets a field on a
 * parking-ticket view model, forwards the argument to a listener function, asks for camera or
 * Bluetooth permissions or opens the app's settings screen instead, or starts the
 * ticket-processing screen. The three values are fixed at construction, and instances share no
 * state.
 */
package app.callbacks

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.dialog.BaseInjectActivity
import coupon.CouponModel
import app.payment5.SelectPaymentMethodModel
import app.coupon2.SelectCouponModel
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import app.melsato.ui.PpobModel
import app.wallet.onboarding.PreferredWalletModel
import parcel.viewdata.ParkingTicketReceiptUiState
import app.screen.support.OvoTopUpItem
import app.vehicle_list.VehicleListModel
import app.wallet2.ManageWalletModel
import app.wallet2.WalletListModel
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.processing_parking_ticket.start
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetActivity

/**
 * Runs the action selected by [id] with the captured [receiver] and [argument].
 */
class ActionRunner(
    val id: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Unit {
    /**
     * Each branch casts receiver and argument to the types its id expects, and a mismatch throws
     * ClassCastException. Every id returns Unit (id 18, in ActionRunner.2.kt, returned its own result).
     */
    override fun invoke() {
        when (id) {
            0 -> (receiver as UserWuzzParkingTicketViewModel).selectedCoupon = argument as SelectCouponModel?
            1 -> (receiver as UserWuzzParkingTicketViewModel).selectedInsurance = argument as String
            2 -> {
                // The state's value is read when the action fires, not when the runner was built,
                // so the listener gets whatever the state holds at that moment.
                val state = argument as MutableState<*>
                (receiver as (Any?) -> Unit).invoke(state.value)
            }
            5 -> (receiver as (CouponModel?) -> Unit).invoke(argument as CouponModel?)
            // The flag is set only for tickets that are not RFID tickets; for an RFID ticket the
            // action does nothing.
            8 -> if (!(receiver as ParkingTicketReceiptUiState).isRfidTicket()) {
                (argument as MutableState<Boolean>).value = true
            }
            11 -> {
                val activity = receiver as BaseInjectActivity
                val launcher = argument as ActivityResultLauncher<String>
                // While a rationale can be shown, the camera permission is requested again through
                // the launcher; otherwise the app details settings page for this package is opened
                // so the user can grant it there.
                if (activity.shouldShowRationaleForAll(Manifest.permission.CAMERA)) {
                    launcher.launch(Manifest.permission.CAMERA)
                } else {
                    try {
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null),
                        ).run(activity::startActivity)
                    } catch (e: ActivityNotFoundException) {
                        // If no activity can handle the settings intent, the exception is only
                        // printed and the tap has no visible effect.
                        e.printStackTrace()
                    }
                }
            }
            12 -> (receiver as (VehicleListModel?) -> Unit).invoke(argument as VehicleListModel?)

            // A disabled wallet entry ignores the tap; after this check the receiver is
            // smart-cast, so its listener is reached without another cast.
            14 -> if ((receiver as ManageWalletModel).enabled) {
                receiver.listener.invoke(argument as WalletListModel)
            }
            16 -> (receiver as (OvoTopUpItem?) -> Unit).invoke(argument as OvoTopUpItem?)
            19 -> (receiver as (PpobModel?) -> Unit).invoke(argument as PpobModel?)
            20 -> (receiver as (PreferredWalletModel?) -> Unit).invoke(argument as PreferredWalletModel?)
            23 -> (receiver as EvtaZoBtmSheetActivity).run {
                // Throws while the lateinit navigation is unset.
                evtaZoBtmSheetNavigation
                ProcessingParkingTicketActivity.start(this, argument as String)
            }
            28 -> {
                val baseActivity = receiver as BaseInjectActivity
                val activity = argument as QuickBookParkingLockActivity
                // Both Bluetooth permissions are checked and requested together as one pair; when
                // no rationale applies, the user is sent to settings through openAppSettings
                // instead.
                if (baseActivity.shouldShowRationaleForAll(
                        *arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                    )
                ) {
                    activity.permissionLauncher.launch(
                        arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                    )
                } else {
                    activity.openAppSettings()
                }
            }
            else -> {
                // Every id not matched above, including unlisted ones, lands here and needs a
                // SelectPaymentMethodModel receiver. A blacklisted method never reaches the
                // callback, and a null callback is skipped.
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
