package com.selvinor.scan_barcode.insert_ticket

import app.adapter.LocationScanModel
import selectvehicle.SelectVehicleModel
import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData

class InsertTicketViewModel : ViewModel() {
    val loadingEvent = ObservedOnceLiveData<Boolean>()
    /**
     * The chosen parking location of the plate mode; null until one is picked.
     */
    val errorEvent = ObservedOnceLiveData<LocationScanModel?>()
    val navigateEvent = ObservedOnceLiveData<SelectVehicleModel?>()
    /** The plate mode may continue: a vehicle and a location are chosen. */
    val submitEnabled = ObservedOnceLiveData<Boolean>()
    var ticketCode = ""
}
