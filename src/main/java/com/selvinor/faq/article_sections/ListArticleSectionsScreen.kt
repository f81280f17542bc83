package com.selvinor.faq.article_sections

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.core.ArticleFaqScreen
import androidx.compose.runtime.LaunchedEffect
import faq.ArticleDetailNavigator
import app.compose.ViewEventHandler

/**
 * The articles of one help-centre section; back closes the screen, an article tapped is put in the view model's
 * goToDetailArticle (ViewEventHandler kind 7), and faq.ArticleDetailNavigator opens its detail screen and clears it.
 */
@Composable
internal fun ListArticleSectionsScreen(viewModel: ListArticleSectionViewModel) {
    val context = LocalContext.current
    val stateHolder = viewModel.stateFlow.collectAsState()
    val state by stateHolder
    LaunchedEffect(state.goToDetailArticle) { ArticleDetailNavigator(stateHolder, context as ListArticleSectionActivity)() }
    ArticleFaqScreen(
        onNavigationBack = { (context as Activity).finish() },
        uiState = state,
        articleFaqListener = { id -> ViewEventHandler(context as ListArticleSectionActivity, 7)(id.toLong()) }
    )
}
