/*
 * Returns one of the activity's view-model plumbing objects on each call, chosen by kind: 0 the
 * factory, 1 the store, otherwise creation extras.
 */
package app.payment.navigation2

import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity

class ActivityViewModelSource(
    private val activity: ParkingTicketPaymentActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
