/*
 * Runs article searches as the query changes and keeps the newest results. The init collector
 * cancels the running search with collectLatest whenever a new query arrives. The starting empty
 * query runs a search as soon as the model is created, and a StateFlow skips equal values, so
 * setting the same query again doesn't search again.
 */
package com.selvinor.faq.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.help.articles.AttachmentSizeValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class FaqArticleSearchViewModel @Inject constructor(
    private val repository: AttachmentSizeValidator
) : ViewModel() {

    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()

    private val _results = MutableStateFlow<List<ArticleItem>>(emptyList())
    val results = _results.asStateFlow()

    init {
        viewModelScope.launch {
            _query.collectLatest { query ->
                _results.value = repository.searchArticles(query)
            }
        }
    }

    /** Searches for [query]: the running search for the previous query is dropped. */
    fun search(query: String) {
        _query.value = query
    }
}
