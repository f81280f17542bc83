package com.selvinor.faq.article_sections

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.core.ArticleFaqScreen
import com.selvinor.faq.detail.DetailFaqActivity

/** The articles of one help-centre section; back closes the screen, an article opens its detail screen. */
@Composable
internal fun ListArticleSectionsScreen(viewModel: ListArticleSectionViewModel) {
    val context = LocalContext.current
    val state by viewModel.stateFlow.collectAsState()
    ArticleFaqScreen(
        onNavigationBack = { (context as Activity).finish() },
        uiState = state,
        articleFaqListener = { id ->
            DetailFaqActivity.start(context, id.toLong())
        }
    )
}
