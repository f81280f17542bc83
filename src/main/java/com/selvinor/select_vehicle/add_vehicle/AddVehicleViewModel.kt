package com.selvinor.select_vehicle.add_vehicle

import app.dialog.ObservedOnceLiveData
import androidx.lifecycle.ViewModel as ViewModelBase

class AddVehicleViewModel : ViewModelBase() {

    val showAddVehicle = ObservedOnceLiveData<Boolean>()
    val showProgress = ObservedOnceLiveData<Boolean>()
    val showError = ObservedOnceLiveData<Boolean>()
    val showSuccess = ObservedOnceLiveData<Boolean>()

    val showMaxError = ObservedOnceLiveData<Boolean>()
    val showEmpty = ObservedOnceLiveData<Boolean>()
    val showFormError = ObservedOnceLiveData<Boolean>()

    var vehicleNumber = ""
    var vehicleType = "CAR"

    /**
     * The add-vehicle form is shown as soon as the view model exists.
     */
    init {
        showAddVehicle.setValue(true)
    }

    /**
     * Only the first four flags are cleared; the max, empty and form error flags keep their
     * values.
     */
    fun resetFlags() {
        showAddVehicle.setValue(false)
        showProgress.setValue(false)
        showError.setValue(false)
        showSuccess.setValue(false)
    }

}
