package com.selvinor.select_vehicle

import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import app.violations.ViolationDispatcher
import app.violations.ViolationStore
import coroutines.CoroutineLauncher
import dispatch.IoDispatcherHolder
import lifecycle.MutableDataHolder
import lifecycle.ViewModelBase
import selectvehicle.InitialStateLambda

/**
 * Holds the one-shot events for the vehicle selection screen and the current selection.
 */
class SelectVehicleViewModel(val violationStore: ViolationStore, val violationDispatcher: ViolationDispatcher, val profileTracker: ProfileTracker) : ViewModelBase() {

    val loadingData = MutableDataHolder<Any>()
    val messageEvent = ObservedOnceLiveData<Any>()
    val queryEvent = ObservedOnceLiveData<Any>()
    val listEvent = ObservedOnceLiveData<Any>()
    val errorEvent = ObservedOnceLiveData<Any>()
    val dialogEvent = ObservedOnceLiveData<Any>()
    val navigationEvent = ObservedOnceLiveData<Any>()
    val resultEvent = ObservedOnceLiveData<Any>()
    val progressEvent = ObservedOnceLiveData<Any>()

    var selectedVehicles: Any = emptyList<Any>()

    // Returns true for a usable query; otherwise runs the initial-state task and returns false.
    suspend fun checkQuery(value: String): Boolean {
        // The literal text "null" is rejected like an empty string, so a null turned into text
        // never counts as a query.
        if (value.isEmpty() || value == "null") {
            CoroutineLauncher.runOn(IoDispatcherHolder.dispatcher, InitialStateLambda(this, null))
            return false
        }
        return true
    }

}
