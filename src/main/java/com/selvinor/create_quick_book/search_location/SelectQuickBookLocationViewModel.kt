package com.selvinor.create_quick_book.search_location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.location.ParkingLocationRepository
import app.dialog.ObservedOnceLiveData
import app.parking4.KeyResolver
import app.compose.factory.ActionThunk
import androidx.paging.PagingSource
import org.threeten.bp.LocalDateTime
import app.search.flow.ContactEntry

class SelectQuickBookLocationViewModel(
  val repository: KeyResolver,
  private val configRepository: ParkingLocationRepository,
) : ViewModel() {

  val locationsLiveData = MutableLiveData<List<ContactEntry>>()

  val loadingEvent = ObservedOnceLiveData<Boolean>()

  val navigationEvent = ObservedOnceLiveData<ContactEntry>()

  val errorEvent = ObservedOnceLiveData<String>()

  val clearEvent = ObservedOnceLiveData<Unit>()

  val searchEnabled = ObservedOnceLiveData<Boolean>()

  val toastEvent = ObservedOnceLiveData<String>()

  /** Whether the loaded list came back with no location to show. */
  val emptyStateEvent = ObservedOnceLiveData<Boolean>()

  var checkInTime = LocalDateTime.now()

  var checkOutTime = LocalDateTime.now()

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

  /**
   * A page source of the quick-book locations named like [searchQuery] with free slots for the stay, 20 a page, as
   * rows of the picker's search list (which takes any row).
   */
  @Suppress("UNCHECKED_CAST")
  fun createPagingSource(): PagingSource<Int, Any> =
    ActionThunk(this, 5)() as PagingSource<Int, Any>
}
