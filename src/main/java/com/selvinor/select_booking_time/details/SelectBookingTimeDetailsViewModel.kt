package com.selvinor.select_booking_time.details

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.navigation.AppNavigator
import org.threeten.bp.LocalDateTime

class SelectBookingTimeDetailsViewModel(
    private val navigator: AppNavigator,
    private val timeSlotRepository: AppNavigator,
    private val priceRepository: AppNavigator
) : ViewModel() {

    // LiveData / UI state
    val startTime = MutableLiveData<List<LocalDateTime>>()
    /**
     * startTime, endTime and duration are plain MutableLiveData, so their last values are replayed
     * to new observers after the view is recreated.
     */
    val endTime = MutableLiveData<List<Int>>()
    val duration = MutableLiveData<List<String>>()

    val loadingState = ObservedOnceLiveData<Int>()
    val errorEvent = ObservedOnceLiveData<Int>()
    val confirmEvent = ObservedOnceLiveData<Int>()
    val navigateEvent = ObservedOnceLiveData<LocalDateTime>()

    // Internal data
    var bookingDetails: LocalDateTime? = null
    /**
     * Defaults to 0, the first index, before any choice is made.
     */
    var selectedIndex = 0
    var selectedDate: String = ""

    /**
     * The sheet's picker positions (day index in loadingState, hour index in confirmEvent, minute
     * index in errorEvent) as one date-time, sent through navigateEvent. A position not set yet
     * counts as the first entry.
     */
    fun saveBookingDate() {
        val day = startTime.value?.getOrNull(loadingState.value ?: 0) ?: return
        val hour = endTime.value?.getOrNull(confirmEvent.value ?: 0) ?: 0
        val minute = duration.value?.getOrNull(errorEvent.value ?: 0)?.toInt() ?: 0
        navigateEvent.value = day.withHour(hour).withMinute(minute)
    }
}
