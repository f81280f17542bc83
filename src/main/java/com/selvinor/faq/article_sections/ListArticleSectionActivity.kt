/*
 * Shows the articles of one help section. It reads the section id from the launching intent,
 * composes `ListArticleSectionsScreen` over its view model, and launches `loadArticleSection` for
 * that id. Injection runs once behind the same guard as the other activities.
 */
package com.selvinor.faq.article_sections

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.core2.ApplicationComponent
import kotlinx.coroutines.launch
import sectionscreen.ListArticleSectionComponent

internal class ListArticleSectionActivity : com.selvinor.base_features.CustomActivity() {
    private var injected: Boolean = false

    init {
        // Dependencies are injected as soon as a context is available.
        addOnContextAvailableListener { inject() }
    }

    /**
     * A missing `section_id` extra yields 0, which is passed on unchanged as the section to load.
     */
    private val sectionId: Long by lazy { intent.getLongExtra("section_id", 0L) }
    val viewModel: ListArticleSectionViewModel by viewModels()

    override fun inject() {
        if (!injected) {
            injected = true
            apiService = ((generatedComponent() as ListArticleSectionComponent) as ApplicationComponent).createApiService()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ListArticleSectionsScreen(
                viewModel
            )
        }
        val model = viewModel
        // Reading the lazy id here forces the intent lookup on the main thread before the
        // coroutine starts.
        val id = sectionId
        model.viewModelScope.launch {
            model.loadArticleSection(id)
        }
    }
}
