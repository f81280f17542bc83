package com.selvinor.select_booking_time.details

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import barcode.BarcodeWriter
import app.dialog.ObservedOnceLiveData
import app.navigation.AppNavigator
import time.DateTime

class SelectBookingTimeDetailsViewModel(
    private val navigator: AppNavigator,
    private val timeSlotRepository: BarcodeWriter,
    private val priceRepository: AppNavigator
) : ViewModel() {

    // LiveData / UI state
    val startTime = MutableLiveData<String?>()
    /**
     * startTime, endTime and duration are plain MutableLiveData, so their last values are replayed
     * to new observers after the view is recreated.
     */
    val endTime = MutableLiveData<String?>()
    val duration = MutableLiveData<String?>()

    val loadingState = ObservedOnceLiveData<Boolean>()
    val errorEvent = ObservedOnceLiveData<Pair<Int, String>>()
    val confirmEvent = ObservedOnceLiveData<Unit>()
    val navigateEvent = ObservedOnceLiveData<Intent?>()

    // Internal data
    var bookingDetails: DateTime? = null
    /**
     * Defaults to 0, the first index, before any choice is made.
     */
    var selectedIndex = 0
    var selectedDate: String = ""

}
