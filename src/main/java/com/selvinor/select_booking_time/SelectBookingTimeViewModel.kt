package com.selvinor.select_booking_time

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import barcode.BarcodeWriter
import app.dialog.ObservedOnceLiveData
import app.navigation.AppNavigator

class SelectBookingTimeViewModel(
    private val navigator: AppNavigator,
    private val timeSlotRepository: BarcodeWriter,
) : ViewModel() {

    // UI-bound state
    val selectedStart = MutableLiveData<String?>()
    /**
     * selectedStart and selectedEnd are plain MutableLiveData, so the latest values are replayed
     * to each new observer and survive the view being recreated while this ViewModel lives.
     */
    val selectedEnd = MutableLiveData<String?>()

    // Exposed events
    val slotsResult = ObservedOnceLiveData<TimeSlotsResult?>()
    val loadingState = ObservedOnceLiveData<Boolean>()
    val errorEvent = ObservedOnceLiveData<Pair<Int, String>>()
    val confirmEvent = ObservedOnceLiveData<Unit>()
    val priceResult = ObservedOnceLiveData<PriceResult?>()
    val availabilityResult = ObservedOnceLiveData<AvailabilityResult?>()
    val dateSelectedEvent = ObservedOnceLiveData<String?>()
    val navigateEvent = ObservedOnceLiveData<Intent?>()

}
