package com.selvinor.faq.article_sections

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.help.articles.AttachmentSizeValidator
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import mappers.toEntity
import faq.ListArticleSectionUiState

@HiltViewModel
class ListArticleSectionViewModel @Inject constructor(
    private val articleSectionRepository: AttachmentSizeValidator
) : ViewModel() {

    private val _state: MutableStateFlow<ListArticleSectionUiState> = MutableStateFlow(
        ListArticleSectionUiState(articles = listOf(), goToDetailArticle = null)
    )
    val stateFlow: kotlinx.coroutines.flow.StateFlow<ListArticleSectionUiState> = _state.asStateFlow()

    /** The state as the screen's handlers write it (an article tapped: goToDetailArticle, cleared by faq.ArticleDetailNavigator). */
    val sectionState: MutableStateFlow<ListArticleSectionUiState> get() = _state

    suspend fun loadArticleSection(id: Long) {
        // The section's cached articles (synced from the help centre); none gives an empty list,
        // which replaces whatever was shown before.
        val articlesListPref = articleSectionRepository.repository.getArticlesBySectionId(id)
        _state.update { it.copy(articles = articlesListPref) }
    }
}
