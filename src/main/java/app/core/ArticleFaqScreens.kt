@file:JvmName("ArticleFaqScreens")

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
import app.db.statements.ActivityList
import app.onboarding.OnboardingScreens
import s1.X_2

/**
 * Shows the FAQ heading above a list of lastActivityArticles. articleFaqListener is handed to
 * faqListContent unchanged.
 */
@Composable fun showLastActivityArticles(
    lastActivityArticles: List<ArticleModel>,
    articleFaqListener: (ArticleModel) -> Unit
) {
    Column() {
        // The two padding calls add up: the first sets top and bottom, the second sets left and
        // right.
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

        // No emptiness check is made, so the heading still shows when the list is empty.
        ActivityList(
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
 * Same layout as showLastActivityArticles, differing only in the heading string and the list.
 * Spacing changes should be made in both.
 */
@Composable fun showPromotedArticles(
    promotedArticles: List<ArticleModel>,
    articleFaqListener: (ArticleModel) -> Unit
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

        ActivityList(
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

/**
 * Here articleFaqListener takes ArticleModuleModel, not ArticleModel as in the list functions
 * above.
 */
@Composable fun showArticleFaqScreen(
    onNavigationBack: () -> Unit,
    uiState: FaqUiState,
    articleFaqListener: (ArticleModuleModel) -> Unit,
    articleSectionListener: (ArticleSectionModel) -> Unit,
    onActionMenuClicked: () -> Unit,
) {
    Scaffold(
        topBar = {
            paymentSheetTopAppBar(
                title = null,
                onBack = onNavigationBack,
                onActionMenuClicked = onActionMenuClicked
            )
        },
        content = {
            articleFaqScreenContent(
                uiState,
                articleFaqListener,
                articleSectionListener
            )
        }
    )
}

/**
 * Starting from c0.c0, follows G()?.T for as long as it is non-null, then returns n0.c.B0() of the
 * last node reached. Throws a NullPointerException if B0() returns null.
 */
fun X_2.findLastLayoutNode(): X_2 {
    var lastLayoutNode = c0.c0

    // G() is called again on each line of the step, so it must give the same result between calls
    // for the !! below to hold.
    while(lastLayoutNode.G()?.T != null) {
        val nodeWrapper = lastLayoutNode.G()?.T!!

        lastLayoutNode = lastLayoutNode.G()!!.T!!
    }

    return lastLayoutNode.n0.c.B0()!!
}
