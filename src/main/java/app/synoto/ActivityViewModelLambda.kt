package app.synoto

import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity

/**
 * Supplies the activity's view-model factory (kind 0), view-model store (kind 1)
 * or default creation extras (any other kind).
 */
internal class ActivityViewModelLambda(
    private val activity: ParkingTicketReceiptActivity,
    private val kind: Int
) : () -> Any {
    /**
     * Each call reads the activity property again, so the result reflects the activity at call
     * time.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
