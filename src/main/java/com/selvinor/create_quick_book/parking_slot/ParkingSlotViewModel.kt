package com.selvinor.create_quick_book.parking_slot

import app.ui.actions.ParkingSlotModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.location2.PageFetcher
import app.dialog.ObservedOnceLiveData
import org.threeten.bp.LocalDateTime

class ParkingSlotViewModel(val pageFetcher: PageFetcher
) : ViewModel() {
  val loadingState = MutableLiveData<Boolean>()
  val errorEvent = ObservedOnceLiveData<String>()


  var checkInTime: LocalDateTime = LocalDateTime.now()
  var checkOutTime: LocalDateTime = LocalDateTime.now()

  /** Raised when the location has no kiosk, and when the backend refused for too many requests; the fragment alerts. */
  val mutableShowNoKioskAlertLiveData = MutableLiveData<Boolean>()
  val mutableShowTooManyRequestsAlertLiveData = MutableLiveData<Boolean>()

  /**
   * The slot picked last; null until one is picked, and cleared when the booking times change.
   */
  var slotDialog: ParkingSlotModel? = null
  /**
   * Starts at 0, the first slot.
   */
  var slotIndex = 0

}
