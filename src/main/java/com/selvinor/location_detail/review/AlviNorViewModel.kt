/*
 * Loads one location's reviews through itemFetcher and publishes them in reviewsState. loadReviews
 * makes a single fetchItems call with the id and the fixed arguments 0, 30 and null. On success it
 * maps each result to an AlviNorModel. Results that are neither Success nor Failure leave the
 * state as it was.
 */
package com.selvinor.location_detail.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import alvinor.AlviNorModel
import app.location2.AlviNor
import app.location2.ItemFetcher
import app.result.Failure
import app.result.Success
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import review.ReviewsUiState

@HiltViewModel
class AlviNorViewModel @Inject constructor(val itemFetcher: ItemFetcher)  : ViewModel() {


  internal val state: MutableStateFlow<PagingData<Any>> =
    MutableStateFlow(PagingData.empty())
  internal val stateFlow: StateFlow<PagingData<Any>> = state.asStateFlow()

  internal val reviewsState: MutableStateFlow<ReviewsUiState> =
    MutableStateFlow(
     ReviewsUiState()
    )
  internal val reviewsStateFlow: StateFlow<ReviewsUiState> = reviewsState.asStateFlow()


  fun loadReviews(id: Int) {
    viewModelScope.launch {
      itemFetcher.fetchItems(id, 0, 30, null).let{ response ->
        when(response){
          is Success ->{
            // response.value is cast to List<AlviNor> without a check, so a value that is not a
            // List throws here. Each element is copied field by field, and initial and isLoading
            // are set in the same update.
            reviewsState.update { currentState ->
              currentState.copy(reviews = (response.value as List<AlviNor>).map {
                AlviNorModel(it.id, it.createdAt, it.rating, it.comment, it.accountName)
              }, initial = true,
                isLoading = false)
            }
          }
          is Failure->{
            // A failure clears the reviews and sets error.
            reviewsState.update { currentState ->
              currentState.copy(reviews = null, initial = true,
                isLoading = false, error = true)
            }
          }
          else -> {

          }
        }
      }
    }
  }


}
