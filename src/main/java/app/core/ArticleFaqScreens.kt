/*
 * Renders two FAQ sections, each a primary-coloured headline title above a lazily built list of
 * article rows produced by faqListContent. Both functions use the same layout. The title's
 * horizontal padding uses the same dimension resource as the list's start and end content padding,
 * so the heading lines up with the rows. They differ only in the title string and in which article
 * list they show, and the click listener is handed unchanged to faqListContent.
 */
@file:JvmName("ArticleFaqScreens")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.checkout.ui.FaqUiState
import androidx.compose.foundation.lazy.LazyColumn
import app.onboarding.OnboardingScreens
import app.checkout.ui.ArticleFaqModel

/**
 * Shows the last-activity articles under the faq_title heading; the heading is drawn whatever the
 * list holds.
 */
@Composable fun showLastActivityArticles(
    lastActivityArticles: List<ArticleFaqModel>,
    articleFaqListener: (ArticleFaqModel) -> Unit
) {
    // Stacks the heading above the list with no spacing of its own; the gap between them comes
    // from the title's bottom padding plus the list's top content padding.
    Column() {
        // The two padding calls add up: the first sets top and bottom, the second adds the
        // horizontal inset on both sides.
        Text(
            OnboardingScreens.resolveString(R.string.faq_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(id = 2131166022),
                    bottom = dimensionResource(id = 2131166029)
                )
                .padding(horizontal = dimensionResource(id = 2131166022)),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineMedium
        )

        // Content padding sits inside the scrolling area, so the first row starts below the top
        // inset and the last row can scroll clear of the bottom inset; the gap between rows reuses
        // the title's bottom padding value.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                bottom = dimensionResource(id = 2131166022),
                top = dimensionResource(id = 2131166027),
                end = dimensionResource(id = 2131166022),
                start = dimensionResource(id = 2131166022)
            ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = 2131166029)),
            content = {
                faqListContent(
                    articles = lastActivityArticles,
                    listener = articleFaqListener
                )
            }
        )
    }
}

/**
 * Same layout as showLastActivityArticles, but titled with faq_title_recommendation and filled
 * from the promoted articles.
 */
@Composable fun showPromotedArticles(
    promotedArticles: List<ArticleFaqModel>,
    articleFaqListener: (ArticleFaqModel) -> Unit
) {
    Column() {
        Text(
            OnboardingScreens.resolveString(R.string.faq_title_recommendation),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(id = 2131166022),
                    bottom = dimensionResource(id = 2131166029)
                )
                .padding(horizontal = dimensionResource(id = 2131166022)),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineMedium
        )

        // Keep these paddings in step with showLastActivityArticles so the two sections look the
        // same.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                bottom = dimensionResource(id = 2131166022),
                top = dimensionResource(id = 2131166027),
                end = dimensionResource(id = 2131166022),
                start = dimensionResource(id = 2131166022)
            ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = 2131166029)),
            content = {
                faqListContent(
                    articles = promotedArticles,
                    listener = articleFaqListener
                )
            }
        )
    }
}
