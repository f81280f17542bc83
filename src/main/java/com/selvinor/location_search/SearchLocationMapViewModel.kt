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
import app.error.ErrorInfo2
import app.location.search.LocationPredictionModel
import app.location2.LocationPrediction
import app.location.search.SaveRecentSearchLambda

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

    /** The places named like the typed text, as the search lists them. */
    val results = MutableLiveData<List<LocationPredictionModel>>()

    /** A search that failed: its error dialog shows. */
    val error = ObservedOnceLiveData<ErrorInfo2>()

    /** The chosen place, (name, (latitude, longitude)): the search hands it on and closes. */
    val selectedLocation get() = locationFound

    val isRecentSearchVisible = MutableLiveData<Boolean>()
    val isNoResultVisible = MutableLiveData<Boolean>()
    val isSearchResultVisible = MutableLiveData<Boolean>()
    val showLoadingDialog = MutableLiveData<Boolean>()

    /**
     * Looks up the places named like [query] (the places service): the list shows them, or the
     * no-result card when there are none. With nothing typed the list shows the recent searches.
     */
    suspend fun search(query: String?) {
        if (!clearIfEmpty(query.toString())) {
            val recent = pageFetcher.service.getRecentSearches().map { LocationPredictionModel(it.placeId, it.placeDescription) }
            results.value = recent
            isRecentSearchVisible.value = recent.isNotEmpty()
            isNoResultVisible.value = false
            isSearchResultVisible.value = recent.isNotEmpty()
            return
        }
        isRecentSearchVisible.value = false
        isLoading.value = true
        when (val result = pageFetcher.fetchSingle(query.toString())) {
            is Success -> {
                val predictions = (result.value as List<*>).map { it as LocationPrediction }
                    .map { LocationPredictionModel(it.placeId, it.placeDescription) }
                results.value = predictions
                isNoResultVisible.value = predictions.isEmpty()
                isSearchResultVisible.value = predictions.isNotEmpty()
            }
            is Failure -> error.value = result.reason as ErrorInfo2
        }
        isLoading.value = false
    }

    /**
     * A listed place was tapped: it is kept as a recent search (the last of each place), then its
     * position is looked up and it becomes the chosen place.
     */
    suspend fun saveRecentSearch(prediction: LocationPredictionModel) = SaveRecentSearchLambda(this, prediction)()

    /**
     * The device's last known position (the one the app saved from its location updates) becomes the
     * chosen place, named by its coordinates; without one nothing is chosen.
     */
    suspend fun getCurrentLocation() {
        showLoadingDialog.value = true
        val (latitude, longitude) = pageFetcher.service.getCoordinates()
        showLoadingDialog.value = false
        if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
            locationFound.value = Pair("$latitude, $longitude", Pair(latitude, longitude))
        }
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
