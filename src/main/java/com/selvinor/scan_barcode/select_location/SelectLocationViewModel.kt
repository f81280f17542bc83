package com.selvinor.scan_barcode.select_location

import androidx.lifecycle.ViewModel
import app.adapter.LocationScanModel
import app.error.ErrorInfo2
import app.dialog.ObservedOnceLiveData
import app.location2.CacheRefresher

class SelectLocationViewModel(
    val cacheRefresher: CacheRefresher,
) : ViewModel() {

    val errorEvent = ObservedOnceLiveData<Boolean>()

    /** Set when the search text changes: the list is about to be replaced. */
    val clearEvent = ObservedOnceLiveData<Boolean>()
    /**
     * Carries the location the user picked from the list.
     */
    val navigateEvent = ObservedOnceLiveData<LocationScanModel>()
    val loadingState = ObservedOnceLiveData<Any>()

    val showEvent = ObservedOnceLiveData<Any>()

    var searchQuery = ""
    var selectedLocation: ErrorInfo2? = null
    /**
     * Kept separately from selectedLocation; nothing here keeps the two in step.
     */
    var hasSelection: Boolean = false

}
