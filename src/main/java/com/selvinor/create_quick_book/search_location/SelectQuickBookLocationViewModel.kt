package com.selvinor.create_quick_book.search_location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.PaymentMethodSelectCoroutine
import app.dialog.ObservedOnceLiveData
import app.parking4.KeyResolver
import time.DateTime

class SelectQuickBookLocationViewModel(
  private val keyResolver: KeyResolver,
  private val configRepository: PaymentMethodSelectCoroutine,
) : ViewModel() {

  val locationsLiveData = MutableLiveData<List<LocationPage>>()

  val loadingEvent = ObservedOnceLiveData<Boolean>()

  val navigationEvent = ObservedOnceLiveData<QuickBookLocationNavigation>()

  val errorEvent = ObservedOnceLiveData<String>()

  val clearEvent = ObservedOnceLiveData<Unit>()

  val searchEnabled = ObservedOnceLiveData<Boolean>()

  val toastEvent = ObservedOnceLiveData<String>()

  var searchQuerySubject = DateTime.empty()

  var selectedLocationSubject = DateTime.empty()

  /**
   * Starts as an empty query until the user types.
   */
  var searchQuery: String = ""

  var isSelecting = false

  var isSearching = false

  /** Enables the search bar only while no search is running and locations are loaded. */
  fun updateSearchEnabled() {
    // A null list and an empty list both keep search disabled. For example, with isSearching false
    // and three locations loaded, search is enabled.
    searchEnabled.value = !isSearching && !locationsLiveData.value.isNullOrEmpty()
  }
}
