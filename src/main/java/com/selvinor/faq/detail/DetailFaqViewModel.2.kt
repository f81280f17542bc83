package com.selvinor.faq.detail

import kotlinx.coroutines.flow.update

// The vote sheet's members of DetailFaqViewModel: they write a sheet state (vote, feedback,
// errorMessage, isSubmitted) that app.faq.detail.DetailFaqUiState does not hold; left out of the build.
class DetailFaqViewModel2(private val _state: kotlinx.coroutines.flow.MutableStateFlow<DetailFaqSheetState>) {
    fun dismissSheet() {
        // update retries against concurrent writers. Clearing feedback together with vote means a
        // reopened sheet starts empty.
        _state.update { it.copy(vote = null, feedback = null) }
    }

    // Resets the error and the submitted flag of the sheet
    fun showSheet() {
        _state.update { it.copy(errorMessage = null, isSubmitted = false) }
    }
}
