/*
 * Opens the receipt screen for a payment outcome, chosen by kind. Kind 0 is the parking-ticket
 * approved screen and 1 the parking-ticket declined screen; 2 is the Qiqo approved screen, and any
 * other value the Qiqo declined screen. The argument is cast to the state type that screen
 * expects, so a mismatched type throws ClassCastException before any navigation. Each branch then
 * reads the activity's navigation property and starts the target activity with the state as an
 * extra.
 */
package app.payment.navigation2

import android.content.Intent
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import com.selvinor.parking_ticket_receipt.declined.ParkingTicketPaymentDeclinedActivity
import com.selvinor.qiqo_receipt.payment.apporved.QiqoPaymentApprovedActivity
import com.selvinor.qiqo_receipt.payment.declined.QiqoPaymentDeclinedActivity
import parcel.viewdata.ParkingTicketReceiptUiState
import app.payment3.QiqoPaymentDetailsUiState

class PaymentResultNavigator(
    private val activity: ParkingTicketPaymentActivity,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(param: Any) {
        when (this.kind) {
            0 -> {
                val paymentApprovedData = param as ParkingTicketReceiptUiState
                // Fails if the navigation dependency has not been injected yet.
                activity.parkingTicketPaymentNavigation
                // IS_EZI is forwarded only on this branch, and it defaults to false when the
                // launching intent lacks it.
                val isEzi = activity.intent.getBooleanExtra("IS_EZI", false)

                val intent = Intent(activity, ParkingTicketPaymentApprovedActivity::class.java).apply {
                    // REORDER_TO_FRONT brings an already running receipt activity forward instead
                    // of stacking a second instance.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    // Passing the state as an extra requires it to be Parcelable or Serializable.
                    // The Qiqo approved branch uses the same key.
                    putExtra("PaymentApprovedData", paymentApprovedData)
                    putExtra("IS_EZI", isEzi)
                }
                activity.startActivity(intent)
            }
            1 -> {
                val paymentDeclinedData = param as ParkingTicketReceiptUiState
                activity.parkingTicketPaymentNavigation

                val intent = Intent(activity, ParkingTicketPaymentDeclinedActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("PaymentDeclinedData", paymentDeclinedData)
                }
                activity.startActivity(intent)
            }
            2 -> {
                val paymentApprovedDataQiqo = param as QiqoPaymentDetailsUiState
                activity.parkingTicketPaymentNavigation

                val intent = Intent(activity, QiqoPaymentApprovedActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("PaymentApprovedData", paymentApprovedDataQiqo)
                }
                activity.startActivity(intent)
            }
            else -> {
                // This branch handles kind 3 and every other value not matched above.
                val paymentDeclinedDataQiqo = param as QiqoPaymentDetailsUiState
                activity.parkingTicketPaymentNavigation

                val intent = Intent(activity, QiqoPaymentDeclinedActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("PaymentDeclinedData", paymentDeclinedDataQiqo)
                }
                activity.startActivity(intent)
            }
        }
    }
}
