package com.selvinor.drabelio.search_location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import onstreet.search.OnStreetLocationModel
import onstreet.search.SearchLocationsLambda
import onstreet.search.SearchOnStreetLocationUiState
import onstreet.search.SetLoadingLambda
import onstreet.search.SetLocationListLambda
import parking.LocationSearchUseCase

/**
 * The on-street zone search of the create-ticket screen: each query looks the zones up by name around the last
 * saved position and shows what was found, with the loading flag set while the search runs.
 */
class SearchOnStreetLocationViewModel(val locationRepository: LocationSearchUseCase) : ViewModel() {

    val resultsState = MutableStateFlow(SearchOnStreetLocationUiState(isLoading = false, locationList = emptyList()))

    private var searchJob: Job? = null

    fun setQuery(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            SetLoadingLambda(this@SearchOnStreetLocationViewModel)(query)
            val search = SearchLocationsLambda(this@SearchOnStreetLocationViewModel, query)
            flow<List<OnStreetLocationModel>> { with(search) { invoke() } }.collect { found ->
                SetLocationListLambda(this@SearchOnStreetLocationViewModel)(found)
            }
        }
    }
}
