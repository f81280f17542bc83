package com.selvinor.select_booking_time

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.navigation.AppNavigator
import org.threeten.bp.LocalDateTime

class SelectBookingTimeViewModel(
    private val navigator: AppNavigator,
    private val timeSlotRepository: AppNavigator,
) : ViewModel() {

    // UI-bound state
    val selectedStart = MutableLiveData<LocalDateTime?>()
    /**
     * selectedStart and selectedEnd are plain MutableLiveData, so the latest values are replayed
     * to each new observer and survive the view being recreated while this ViewModel lives.
     */
    val selectedEnd = MutableLiveData<LocalDateTime?>()

    // Exposed events
    val loadingState = ObservedOnceLiveData<Any>()
    val errorEvent = ObservedOnceLiveData<Pair<Int, String>>()
    val confirmEvent = ObservedOnceLiveData<LocalDateTime?>()
    val priceResult = ObservedOnceLiveData<LocalDateTime>()
    val availabilityResult = ObservedOnceLiveData<Any>()
    val dateSelectedEvent = ObservedOnceLiveData<LocalDateTime>()
    val navigateEvent = ObservedOnceLiveData<LocalDateTime>()

    // The check-out side of the card: highlight (checkOutSelectEvent) and its picker dialog, seeded
    // with the current check-out (checkOutConfirmEvent).
    val checkOutSelectEvent = ObservedOnceLiveData<Any>()
    val checkOutConfirmEvent = ObservedOnceLiveData<LocalDateTime?>()

    // The host (app/aldetec/callbacks/ActivityActionHandler kind 3) writes new times here: the
    // card's own state.
    val checkInLiveData get() = selectedStart
    val checkOutLiveData get() = selectedEnd

}
