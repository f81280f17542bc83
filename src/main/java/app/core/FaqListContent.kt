/*
 * Extends LazyListScope, so it can only be called inside a lazy list's content builder. It adds
 * one item per article with no key, so rows are tracked by position.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.ui.ArticleFaqModel

/**
 * One row an article of the FAQ lists, by title; a tap hands the article to listener.
 */
fun LazyListScope.faqListContent(
    articles: List<ArticleFaqModel>,
    listener: (ArticleFaqModel) -> Unit
) {
    // A null title gives an empty row that still takes taps. Padding comes after clickable, so the
    // 16 dp inset is part of the tap target.
    items(articles) { article ->
        Text(
            text = article.title.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { listener(article) }
                .padding(16.dp)
        )
        // The divider is inside each item, so one also follows the last article.
        HorizontalDivider()
    }
}
