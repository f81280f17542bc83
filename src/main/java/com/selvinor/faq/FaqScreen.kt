package com.selvinor.faq

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.checkout.ui.ArticleFaqModel
import app.checkout.ui.FaqActivityAction
import app.checkout.ui.FaqFilterAction
import app.checkout.ui.FaqTagLambda
import app.checkout.ui.StateComposable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.currentComposer
import app.checkout.ui.GoToComplaintLambda
import app.checkout.ui.GoToDetailArticleLambda
import app.checkout.ui.GoToListArticleSectionLambda
import androidx.compose.runtime.LaunchedEffect
import app.core.showSearchResults
import com.selvinor.faq.detail.DetailFaqActivity
import com.selvinor.faq.search.ArticleItem
import com.selvinor.faq.search.FaqArticleSearchViewModel

/**
 * The help centre's home: its topics (each opens the list of its articles, extra "section_id") and its popular and
 * latest articles (each opens its article screen), a way to contact customer service (the complaint form) and a
 * search of the articles by title (FaqArticleSearchViewModel, drawn by app.core.showSearchResults), whose results
 * stand in for the lists (a found article opens its article screen); back closes
 * the screen. A tap goes through the screen's handlers (FaqFilterAction 0 article, 1 topic; FaqActivityAction 0 back,
 * 1 contact), which set the view model's goTo fields; the GoTo* lambdas open the screen each names and reset them.
 * The view of the screen is logged (FaqTagLambda).
 */
@Composable
internal fun FaqScreen(viewModel: FaqViewModel) {
    val context = LocalContext.current
    val activity = context as FaqActivity
    val stateHolder = viewModel.stateFlow.collectAsState()
    val state by stateHolder
    LaunchedEffect(Unit) { FaqTagLambda(viewModel)() }
    LaunchedEffect(state.goToDetailArticle) { GoToDetailArticleLambda(stateHolder, activity)() }
    LaunchedEffect(state.goToListArticleSection) { GoToListArticleSectionLambda(stateHolder, activity)() }
    LaunchedEffect(state.goToComplaintActivity) { GoToComplaintLambda(stateHolder, activity)() }
    val search = viewModel<FaqArticleSearchViewModel>()
    val query by search.query.collectAsState()
    val results by search.results.collectAsState()
    MaterialTheme {
        Scaffold(
            topBar = {
                TextButton(onClick = { FaqActivityAction(activity, 0).invoke() }) { Text(stringResource(R.string.faq_back)) }
            },
        ) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                TextButton(onClick = { FaqActivityAction(activity, 1).invoke() }) {
                    Text(stringResource(R.string.complaint_title))
                }
                showSearchResults(if (query.isBlank()) emptyList() else results, query, search::search) { article ->
                    DetailFaqActivity.start(context, (article as ArticleItem).id)
                }
                if (query.isNotBlank()) {
                    if (results.isEmpty()) Header(R.string.faq_no_results)
                    return@Column
                }
                if (state.articleSections.isNotEmpty()) Header(R.string.faq_sections)
                state.articleSections.forEach { section ->
                    Row(section.name.orEmpty()) { FaqFilterAction(activity, 1).invoke(section.id) }
                }
                // The first commit's article lists (app.core.ArticleFaqScreens through StateComposable): promoted, then
                // the latest.
                val onArticle: (Any?) -> Unit = { FaqFilterAction(activity, 0).invoke((it as ArticleFaqModel).id) }
                if (state.promotedArticles.isNotEmpty()) StateComposable(state, onArticle, 1).invoke(currentComposer, 0)
                if (state.lastActivityArticles.isNotEmpty()) StateComposable(state, onArticle, 0).invoke(currentComposer, 0)
            }
        }
    }
}

@Composable
private fun Header(title: Int) =
    Text(stringResource(title), Modifier.padding(start = 16.dp, top = 16.dp), style = MaterialTheme.typography.titleMedium)

@Composable
private fun Row(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
    HorizontalDivider()
}
