package com.selvinor.faq.detail

import androidx.lifecycle.ViewModel
import app.faq.detail.DetailFaqUiState
import app.help.articles.AttachmentSizeValidator
import app.help.articles.StateHolder
import app.work.DataSource
import app.core3.MixedHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class DetailFaqViewModel @Inject constructor(
    private val sharedPreferences: AttachmentSizeValidator, private val articlesRepository: DataSource, private val errorLogger: MixedHolder, private val attachmentErrorsHandler: StateHolder
) : ViewModel() {
    /**
     * Holds the single screen state that the activity renders.
     */
    private val _state = MutableStateFlow(DetailFaqUiState())
    /**
     * The read-only view means only this class can change the state.
     */
    val state = _state.asStateFlow()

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
