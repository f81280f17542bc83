package com.selvinor.create_quick_book.parking_slot

import app.ui.actions.ParkingSlotModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.location2.PageFetcher
import app.dialog.ObservedOnceLiveData
import time.DateTime

class ParkingSlotViewModel(private val pageFetcher: PageFetcher
) : ViewModel() {
  val loadingState = MutableLiveData<Boolean>()
  val errorEvent = ObservedOnceLiveData<String>()


  var slotsSubject = DateTime.empty()
  var selectedSlotSubject: DateTime = DateTime.empty()

  /**
   * lateinit: reading slotDialog before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var slotDialog: ParkingSlotModel
  /**
   * Starts at 0, the first slot.
   */
  var slotIndex = 0

}
