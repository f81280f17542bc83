/*
 * Holds the article FAQ screen: a Scaffold whose top bar is a paymentSheetTopAppBar with no title,
 * over the FAQ content. It also holds an extension on X_2 that follows G()?.T from c0.c0 until it
 * reaches null.
 */
@file:JvmName("ArticleFaqScreens")
@file:JvmMultifileClass

package app.core

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import app.checkout.ui.FaqUiState
import s1.X_2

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

fun X_2.findLastLayoutNode(): X_2 {
    var lastLayoutNode = c0.c0

    // The loop stops at the first node whose G()?.T is null, so the starting node is kept when the
    // chain is empty.
    while(lastLayoutNode.G()?.T != null) {
        val nodeWrapper = lastLayoutNode.G()?.T!!

        lastLayoutNode = lastLayoutNode.G()!!.T!!
    }

    // The result is read from the last node reached. The !! makes it throw NullPointerException if
    // B0() returns null.
    return lastLayoutNode.n0.c.B0()!!
}
