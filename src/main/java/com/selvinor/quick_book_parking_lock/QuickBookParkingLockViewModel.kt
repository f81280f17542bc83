package com.selvinor.quick_book_parking_lock

import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import coroutines.CoroutineLauncher
import app.history2.HistoryRepository
import lockflow.OpenLockTask
import app.parking4.SyncClient
import app.parking5.ParkingLockRequiredData
import time.Timestamp
import timeunit.DateTimeUnit
import viewmodel.EventStream
import viewmodel.LifecycleListener
import viewmodel.ViewModelBase
import viewmodel.ViewModelScopes

class QuickBookParkingLockViewModel(
    val useCase: ProfileTracker,
    val navigator: HistoryRepository,
    val syncClient: SyncClient
) : ViewModelBase(), LifecycleListener {

    var pendingCheck: Boolean = false
    var state: ParkingLockRequiredData? = null

    val uiEvent = EventStream<Any>()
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

        if (currentState != null && currentState.isReserved) {
            val checkInTime = currentState.checkInTime
            if (checkInTime != null) {
                val unit = DateTimeUnit.MINUTES
                val now = Timestamp.now().truncatedTo(unit)
                val checkIn = Timestamp.parse(checkInTime).truncatedTo(unit)

                // Minutes left from now until the check-in time
                if (now.until(checkIn, unit) <= 16L) {
                    val latestState = state
                    // Bluetooth locks are opened by the screen through unlockEvent. Other locks
                    // are opened by OpenLockTask in the view model's scope.
                    if (latestState != null && latestState.isBluetoothConnection) {
                        unlockEvent.emit(Any())
                    } else {
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, 0, OpenLockTask(this, null), 3)
                    }
                } else {
                    timeLimitExceededEvent.emit(Any())
                }
            }
        } else if (currentState != null && currentState.isBluetoothConnection) {
            alreadyPaidEvent.emit(Any())
        }
    }
}
