package lockflow

import app.error.ErrorInfo
import app.result.Failure
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockViewModel

/**
 * Opens the parking lock of the view model's booking by checking in to it. A lock that the backend drives opens with
 * the check-in; a Bluetooth lock runs this once it reports that it opened (LockProtocol.handleResponse). A check-in
 * that goes through posts lockOpenedEvent; a refused one (too early, ended, not reserved) posts the backend's message
 * on errorEvent. A booking checked in already (not reserved: its lock reopened) posts lockOpenedEvent at once.
 */
class OpenLockTask(private val viewModel: QuickBookParkingLockViewModel) {

    suspend fun run() {
        val state = viewModel.state
        val quickBookUuid = state?.quickBookUuid ?: return
        // Not reserved: the booking is checked in already (ONGOING), so its lock just opened again.
        if (!state.isReserved) {
            viewModel.lockOpenedEvent.value = Unit
            return
        }
        when (val result = viewModel.syncClient.checkIn(quickBookUuid)) {
            is Failure -> viewModel.errorEvent.value = (result.reason as? ErrorInfo)?.message
            else -> viewModel.lockOpenedEvent.value = Unit
        }
    }
}
