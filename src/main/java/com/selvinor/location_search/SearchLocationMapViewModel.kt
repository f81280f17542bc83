package com.selvinor.location_search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.ticket.dispatch.Dispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location2.ItemFetcher
import app.location2.PageFetcher
import app.result.Failure
import app.result.Success
import app.account3.AccountApi

class SearchLocationMapViewModel(
    val pageFetcher: PageFetcher,
    private val itemFetcher: ItemFetcher,
    private val secondPageFetcher: PageFetcher,
    private val secondItemFetcher: ItemFetcher,
    private val accountApi: AccountApi,
    private val dispatcher: Dispatcher
) : ViewModel() {

    val liveData = MutableLiveData<Any>()
    val firstEvent = ObservedOnceLiveData<Any>()
    val isLoading = ObservedOnceLiveData<Boolean>()
    val secondEvent = ObservedOnceLiveData<Any>()
    val thirdEvent = ObservedOnceLiveData<Any>()
    val fourthEvent = ObservedOnceLiveData<Any>()

    val locationFound = ObservedOnceLiveData<Pair<String, Pair<String, String>?>>()
    val locationError = ObservedOnceLiveData<String>()

    /**
     * isLoading is set before the fetch and reset after either outcome, so it brackets exactly one
     * lookup.
     */
    suspend fun loadLocation(query: String, placeId: String) {
        isLoading.value = true
        when (val result = itemFetcher.fetchByKey(placeId)) {
            is Success -> {
                // The query is passed on with both parts of the fetched value converted to
                // strings.
                locationFound.value = Pair(
                    query, Pair((result.value as Pair<*, *>).first.toString(), (result.value as Pair<*, *>).second.toString())
                )
            }
            is Failure -> {
                locationError.value = result.reason.toString()
            }
        }

        isLoading.value = false
    }

    // Returns false after clearing on the main thread when the value is empty or "null".
    suspend fun clearIfEmpty(value: String): Boolean {
        if (value.isEmpty() || value == "null") {
            // LiveData values may only be set on the main thread, so this switch lets callers use
            // any dispatcher.
            withContext(Dispatchers.Main) {
                liveData.value = emptyList<Any>()
            }
            return false
        }
        return true
    }
}
