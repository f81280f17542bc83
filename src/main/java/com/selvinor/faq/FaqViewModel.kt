/*
 * Keeps the FAQ screen state in one `MutableStateFlow`, read-only as `stateFlow` and writable as
 * `state`. Each loader fetches from its own repository and replaces exactly one field through
 * `update`, leaving the others intact. `loadFaqs` runs sections, then topics, then contacts in
 * that order. `reset` returns the three navigation fields to their initial values.
 */
package com.selvinor.faq

import androidx.lifecycle.ViewModel
import api.ApiHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import app.checkout.ui.ArticleSectionFaqModel
import app.checkout.ui.FaqUiState
import app.help.articles.StateHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import mappers.toEntity
import app.analytics.ProfileTracker

@HiltViewModel
class FaqViewModel @Inject constructor(
    val apiHolder: ApiHolder,
    private val faqRepository: StateHolder,
    private val promotedArticleRepository: StateHolder,
    private val helpTopicsRepository: StateHolder,
    private val tracker: ProfileTracker
) : ViewModel() {

    /**
     * Starts with three empty lists, two nulls and false. `reset` puts `goToDetailArticle`,
     * `goToListArticleSection` and `goToComplaintActivity` back to null, null and false.
     */
    private val _state: MutableStateFlow<FaqUiState> = MutableStateFlow(FaqUiState(listOf(), listOf(), listOf(), null, null, false))
    val stateFlow = _state.asStateFlow()

    /** The same state for the screen's Java handlers (app.checkout.ui.FaqActivityAction, FaqFilterAction). */
    @JvmField
    val state: MutableStateFlow<FaqUiState> = _state

    /** The tracker the screen's view is logged with (app.checkout.ui.FaqTagLambda). */
    val analytics: ProfileTracker get() = tracker

    var initialLoadCompleted = false

    /**
     * Only `name` and `id` of each section are kept, so three sections give three models. The
     * sections are published before topics and contacts load, and a throw from `getAllSections`
     * skips both later loads.
     */
    suspend fun loadFaqs() {
        val articleSections =
            faqRepository.dataSource.getAllSections().map {
                ArticleSectionFaqModel(
                    name = it.name, id = it.id
                )
            }

        _state.update { it.copy(articleSections = articleSections) }
        loadTopics()
        loadContacts()
    }

    // The topics are fetched again whenever the state changed in between.
    suspend fun loadTopics() {
        _state.update {
            it.copy(lastActivityArticles = helpTopicsRepository.dataSource.getLatestArticles().map { topic -> topic.toEntity() })
        }
    }

    suspend fun loadContacts() {
        _state.update {
            // As with topics, the fetch sits inside `update`'s retry lambda and only
            // `promotedArticles` is replaced.
            it.copy(promotedArticles = promotedArticleRepository.dataSource.getPromotedArticles().map { contact -> contact.toEntity() })
        }
    }


    /**
     * Clears only navigation fields; the loaded lists stay as they are.
     */
    fun reset() {
        _state.update {
            it.copy(
                goToDetailArticle = null,
                goToListArticleSection = null,
                goToComplaintActivity = false
            )
        }
    }
}
