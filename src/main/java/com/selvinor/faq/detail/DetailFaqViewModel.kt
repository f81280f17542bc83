package com.selvinor.faq.detail

import androidx.lifecycle.ViewModel
import app.faq.detail.DetailFaqUiState
import app.help.articles.AttachmentSizeValidator
import app.help.articles.StateHolder
import app.faq.ZendeskLocalDataSource as DataSource
import auth2.ApiErrorHandler as MixedHolder
import app.core.toEntity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
    private val _state = MutableStateFlow(DetailFaqUiState(null, true, false, null, null, null, false))
    /**
     * The read-only view means only this class can change the state.
     */
    val state = _state.asStateFlow()

    /** Shows the cached article [articleId]; loading ends whether or not it is found. */
    fun loadArticle(articleId: Long) {
        viewModelScope.launch {
            val article = articlesRepository.getArticleById(articleId)
            _state.update { it.copy(article = article?.toEntity(), isLoading = false) }
        }
    }
}
