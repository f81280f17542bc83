/*
 * Decides what an unlock request on a quick book parking lock leads to, based on the
 * ParkingLockRequiredData held in state. requestUnlock is the only method. It reads state and
 * checks the booking's check-in time against the current minute. It then either sets one of the
 * event holders or launches OpenLockTask in viewModelScope with this view model. Of all the event
 * holders, only unlockEvent, timeLimitExceededEvent and alreadyPaidEvent are set here.
 */
package com.selvinor.quick_book_parking_lock

import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import androidx.lifecycle.viewModelScope
import ticket.QuickBookUseCase
import lockflow.OpenLockTask
import app.parking4.SyncClient
import app.parking5.ParkingLockRequiredData
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch

class QuickBookParkingLockViewModel(
    val useCase: ProfileTracker,
    val navigator: QuickBookUseCase,
    val syncClient: SyncClient
) : ViewModel(), DefaultLifecycleObserver {

    var pendingCheck: Boolean = false
    /**
     * Read by requestUnlock; while it is null, that method sets no event and starts no task.
     */
    var state: ParkingLockRequiredData? = null

    val uiEvent = MutableLiveData<Any>()
    val lockOpenedEvent = ObservedOnceLiveData<Unit>()
    val lockClosedEvent = ObservedOnceLiveData<Unit>()
    val errorEvent = ObservedOnceLiveData<String?>()
    val ticketEvent = ObservedOnceLiveData<Unit>()
    val alreadyPaidEvent = ObservedOnceLiveData<Any>()
    val unlockEvent = ObservedOnceLiveData<Any>()
    val lockBlockedEvent = ObservedOnceLiveData<Unit>()
    val lockFailedEvent = ObservedOnceLiveData<Unit>()
    val statusEvent = ObservedOnceLiveData<String>()
    val timeLimitExceededEvent = ObservedOnceLiveData<Any>()
    val retryEvent = ObservedOnceLiveData<Unit>()
    val closeEvent = ObservedOnceLiveData<Unit>()
    val navigationEvent = ObservedOnceLiveData<ParkingLockRequiredData?>()

    fun requestUnlock() {
        val currentState = state

        // A reserved booking with no check-in time does nothing. A booking that is not reserved
        // gets only alreadyPaidEvent, and only over a Bluetooth connection.
        if (currentState != null && currentState.isReserved) {
            val checkInTime = currentState.checkInTime
            if (checkInTime != null) {
                val unit = ChronoUnit.MINUTES
                val now = Instant.now().truncatedTo(unit)
                // Both instants are cut to whole minutes, so seconds never count. A string that
                // Instant.parse cannot read throws out of this method.
                val checkIn = Instant.parse(checkInTime).truncatedTo(unit)

                // Minutes left from now until the check-in time
                if (now.until(checkIn, unit) <= 16L) {
                    val latestState = state
                    // Over Bluetooth the unlock is left to whatever observes unlockEvent;
                    // otherwise OpenLockTask runs with this view model.
                    if (latestState != null && latestState.isBluetoothConnection) {
                        unlockEvent.value = Any()
                    } else {
                        viewModelScope.launch { OpenLockTask(this@QuickBookParkingLockViewModel).run() }
                    }
                } else {
                    timeLimitExceededEvent.value = Any()
                }
            }
        } else if (currentState != null && currentState.isBluetoothConnection) {
            alreadyPaidEvent.value = Any()
        }
    }
}
