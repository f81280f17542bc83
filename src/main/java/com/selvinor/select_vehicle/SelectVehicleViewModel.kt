/*
 * Exposes screen state as LiveData fields and a selectedVehicles list. Its two suspend operations
 * are handed to task objects that receive the view model itself, so the tasks can write into those
 * fields. Each task runs inside coroutineScope, so the calling function resumes only after the
 * task, and every child coroutine it starts in that scope, has finished.
 */
package com.selvinor.select_vehicle

import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import app.violations.ViolationDispatcher
import app.violations.ViolationStore
import kotlinx.coroutines.coroutineScope
import selectvehicle.SelectVehicleModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import selectvehicle.SubmitVehicleLambda
import selectvehicle.InitialStateLambda

class SelectVehicleViewModel(val violationStore: ViolationStore, val violationDispatcher: ViolationDispatcher, val profileTracker: ProfileTracker) : ViewModel() {

    val loading = MutableLiveData<Any>()
    val errorMessage = ObservedOnceLiveData<Any>()
    val searchQuery = ObservedOnceLiveData<Any>()
    val vehicles = ObservedOnceLiveData<Any>()
    val error = ObservedOnceLiveData<Any>()
    val loadingDialog = ObservedOnceLiveData<Any>()
    val syncVisible = ObservedOnceLiveData<Any>()
    val selectedVehicle = ObservedOnceLiveData<Any>()
    val progressVisible = ObservedOnceLiveData<Any>()

    var selectedVehicles: List<SelectVehicleModel> = emptyList()

    // Returns true for a usable query; otherwise runs the initial-state task and returns false.
    suspend fun checkQuery(value: String): Boolean {
        // The literal text "null" counts as empty: checkQuery("null") and checkQuery("") both
        // return false, while checkQuery("nul") returns true.
        if (value.isEmpty() || value == "null") {
            coroutineScope { InitialStateLambda(this@SelectVehicleViewModel)(this) }
            return false
        }
        return true
    }

    /** Creates the vehicle of type [brand] with [plateNumber] and hands it on as the selected one. */
    suspend fun submitVehicle(brand: String?, plateNumber: String) {
        // brand may be null and is passed to the task unchanged.
        coroutineScope { SubmitVehicleLambda(this@SelectVehicleViewModel, brand, plateNumber)(this) }
    }
}
