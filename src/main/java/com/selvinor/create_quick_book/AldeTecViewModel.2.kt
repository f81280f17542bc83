package com.selvinor.create_quick_book

// The members of AldeTecViewModel (AldeTecViewModel.kt) that only the first form of AldeTecActivity reads: a
// zone list and vehicle type no code sets (the summary now waits on vehicleNameLiveData, which the vehicle
// picker sets). Moved out unchanged; this file stays out of the build.

class AldeTecViewModel {
    private val zoneLiveDataInternal = MutableLiveData<Pair<List<ZoneModel>, VehicleTypeModel?>>()

    val zoneLiveData: LiveData<Pair<List<ZoneModel>, VehicleTypeModel?>>
        get() = zoneLiveDataInternal

    private val statusLiveDataInternal = MutableLiveData<VehicleTypeModel?>()

    val statusLiveData: LiveData<VehicleTypeModel?>
        get() = statusLiveDataInternal

}
