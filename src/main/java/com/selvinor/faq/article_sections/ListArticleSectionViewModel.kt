package com.selvinor.faq.article_sections

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import helpcenter.ArticleSectionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import mappers.toEntity
import faq.ListArticleSectionUiState

@HiltViewModel
class ListArticleSectionViewModel @Inject constructor(
    private val articleSectionRepository: ArticleSectionRepository
) : ViewModel() {

    private val _state: MutableStateFlow<ListArticleSectionUiState> = MutableStateFlow(
        ListArticleSectionUiState(articleListFaqModel = listOf(), goToDetailArticle = null)
    )
    val stateFlow: kotlinx.coroutines.flow.StateFlow<ListArticleSectionUiState> = _state.asStateFlow()

    suspend fun loadArticleSection(id: Long) {
        // A null response, null data or null articles all yield an empty list, which replaces
        // whatever was shown before; for example, getArticleSection returning null sets
        // articleListFaqModel to listOf().
        val articlesListPref = articleSectionRepository.getArticleSection(id = id)
            ?.data
            ?.articles?.map {
                it.toEntity()
            } ?: listOf()
        _state.update { it.copy(articleListFaqModel = articlesListPref) }
    }
}
