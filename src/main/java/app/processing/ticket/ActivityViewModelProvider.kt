package app.processing.ticket

import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity

/**
 * Supplies the activity's view model factory, store or creation extras, selected by [caseIndex].
 */
class ActivityViewModelProvider(
    activity: ProcessingParkingTicketActivity,
    val caseIndex: Int,
) : Function0<Any?> {
    // 0: defaultViewModelProviderFactory, 1: viewModelStore, else: defaultViewModelCreationExtras
    val activityRef: ProcessingParkingTicketActivity = activity
    /**
     * Any index other than 0 or 1 returns the creation extras, so out-of-range values never throw.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> activityRef.defaultViewModelProviderFactory
        1 -> activityRef.viewModelStore
        else -> activityRef.defaultViewModelCreationExtras
    }
}
