package com.selvinor.faq

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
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
import androidx.lifecycle.viewmodel.compose.viewModel as screenViewModel
import app.R
import app.checkout.ui.ArticleFaqModel
import app.core.showSearchResults
import com.selvinor.faq.article_sections.ListArticleSectionActivity
import com.selvinor.faq.complaint.ComplaintActivity
import com.selvinor.faq.detail.DetailFaqActivity
import com.selvinor.faq.search.ArticleItem
import com.selvinor.faq.search.FaqArticleSearchViewModel

/**
 * The help centre's home: its topics (each opens the list of its articles, extra "section_id") and its popular and
 * latest articles (each opens its article screen), a way to contact customer service (the complaint form) and a
 * search of the articles by title (FaqArticleSearchViewModel, drawn by app.core.showSearchResults), whose results
 * stand in for the lists (a found article opens its article screen); back closes
 * the screen.
 */
@Composable
internal fun FaqScreen(viewModel: FaqViewModel) {
    val context = LocalContext.current
    val state by viewModel.stateFlow.collectAsState()
    val search = screenViewModel<FaqArticleSearchViewModel>()
    val query by search.query.collectAsState()
    val results by search.results.collectAsState()
    MaterialTheme {
        Scaffold(
            topBar = {
                TextButton(onClick = { (context as Activity).finish() }) { Text(stringResource(R.string.faq_back)) }
            },
        ) { padding ->
            LazyColumn(contentPadding = padding) {
                item { Text(stringResource(R.string.faq_title), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge) }
                item {
                    TextButton(onClick = { context.startActivity(Intent(context, ComplaintActivity::class.java)) }) {
                        Text(stringResource(R.string.complaint_title))
                    }
                }
                item {
                    showSearchResults(if (query.isBlank()) emptyList() else results, query, search::search) { article ->
                        DetailFaqActivity.start(context, (article as ArticleItem).id)
                    }
                }
                if (query.isNotBlank()) {
                    if (results.isEmpty()) item { Header(R.string.faq_no_results) }
                    return@LazyColumn
                }
                if (state.articleSections.isNotEmpty()) item { Header(R.string.faq_sections) }
                items(state.articleSections) { section ->
                    Row(section.name.orEmpty()) {
                        context.startActivity(Intent(context, ListArticleSectionActivity::class.java).putExtra("section_id", section.id))
                    }
                }
                articles(R.string.faq_promoted_articles, state.promotedArticles) { DetailFaqActivity.start(context, it.id) }
                articles(R.string.faq_latest_articles, state.lastActivityArticles) { DetailFaqActivity.start(context, it.id) }
            }
        }
    }
}

/** A titled group of articles; nothing when there are none. */
private fun LazyListScope.articles(title: Int, list: List<ArticleFaqModel>, onClick: (ArticleFaqModel) -> Unit) {
    if (list.isEmpty()) return
    item { Header(title) }
    items(list) { article -> Row(article.title.orEmpty()) { onClick(article) } }
}

@Composable
private fun Header(title: Int) =
    Text(stringResource(title), Modifier.padding(start = 16.dp, top = 16.dp), style = MaterialTheme.typography.titleMedium)

@Composable
private fun Row(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
    HorizontalDivider()
}
