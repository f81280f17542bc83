package com.selvinor.select_booking_time

// A member of SelectBookingTimeViewModel (SelectBookingTimeViewModel.kt) that no code reads, typed by a class no file
// declares (TimeSlotsResult). Moved out unchanged; this file stays out of the build.

class SelectBookingTimeViewModel {
    val slotsResult = ObservedOnceLiveData<TimeSlotsResult?>()
}
