package com.selvinor.faq.detail

import androidx.lifecycle.ViewModel
import app.faq.detail.DetailFaqUiState
import app.help.articles.AttachmentSizeValidator
import app.help.articles.StateHolder
import app.help.articles.ArticleVoteSender
import app.faq.detail.fetchArticle
import app.faq.detail.fetchFeedback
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
    private val sharedPreferences: AttachmentSizeValidator, private val articlesRepository: ArticleVoteSender, private val errorLogger: ArticleVoteSender, private val attachmentErrorsHandler: StateHolder
) : ViewModel() {
    /**
     * Holds the single screen state that the activity renders.
     */
    private val _state = MutableStateFlow(DetailFaqUiState(null, true, false, null, null, null, false))
    /**
     * The read-only view means only this class can change the state.
     */
    val state = _state.asStateFlow()

    /** The state as the vote senders write it (app.faq.detail.fetchArticle and fetchFeedback). */
    val mutableState: MutableStateFlow<DetailFaqUiState> get() = _state

    /** Sends the member's "helpful" vote, fetchArticle's. */
    val storage: ArticleVoteSender get() = errorLogger

    /** Sends the member's "not helpful" vote, fetchFeedback's. */
    val preferences: ArticleVoteSender get() = articlesRepository

    /** Shows the cached article [articleId]; loading ends whether or not it is found. */
    fun loadArticle(articleId: Long) {
        viewModelScope.launch {
            val article = attachmentErrorsHandler.dataSource.getArticleById(articleId)
            _state.update { it.copy(article = article?.toEntity(), isLoading = false) }
        }
    }

    /** Votes on the article [articleId], up when it [helped]; the state shows the vote sent or why it was refused. */
    fun vote(articleId: Long, helped: Boolean) {
        viewModelScope.launch { if (helped) fetchArticle(this@DetailFaqViewModel, articleId) else fetchFeedback(this@DetailFaqViewModel, articleId) }
    }
}
