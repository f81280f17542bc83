package com.selvinor.select_vehicle.add_vehicle

import app.dialog.ObservedOnceLiveData
import androidx.lifecycle.ViewModel

class AddVehicleViewModel : ViewModel() {

    val carSelected = ObservedOnceLiveData<Boolean>()
    val motorcycleSelected = ObservedOnceLiveData<Boolean>()
    val pickupSelected = ObservedOnceLiveData<Boolean>()
    val truckSelected = ObservedOnceLiveData<Boolean>()

    val plateNumberUpdate = ObservedOnceLiveData<String>()
    val plateSubmitted = ObservedOnceLiveData<Pair<String, String>>()
    val plateError = ObservedOnceLiveData<Boolean>()

    var vehicleNumber = ""
    var vehicleType = "CAR"

    /**
     * The car type is picked as soon as the view model exists.
     */
    init {
        carSelected.setValue(true)
    }

    /**
     * Only the four type flags are cleared; the plate events keep their
     * values.
     */
    fun resetFlags() {
        carSelected.setValue(false)
        motorcycleSelected.setValue(false)
        pickupSelected.setValue(false)
        truckSelected.setValue(false)
    }

}
