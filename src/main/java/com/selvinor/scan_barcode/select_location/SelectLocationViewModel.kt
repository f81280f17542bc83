package com.selvinor.scan_barcode.select_location

import androidx.lifecycle.ViewModel
import app.error.ErrorInfo2
import app.dialog.ObservedOnceLiveData
import app.location2.CacheRefresher

class SelectLocationViewModel(
    private val refresher: CacheRefresher,
) : ViewModel() {

    val locationsResult = ObservedOnceLiveData<LocationsResult?>()
    val errorEvent = ObservedOnceLiveData<Pair<Int, String>>()
    /**
     * Carries an ErrorInfo2, the same type held in selectedLocation.
     */
    val navigateEvent = ObservedOnceLiveData<ErrorInfo2>()
    val loadingState = ObservedOnceLiveData<Boolean>()

    val showEvent = ObservedOnceLiveData<Unit>()

    var searchQuery = ""
    var selectedLocation: ErrorInfo2? = null
    /**
     * Kept separately from selectedLocation; nothing here keeps the two in step.
     */
    var hasSelection: Boolean = false

}
