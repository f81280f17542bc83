package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import faq.ListArticleSectionUiState

/**
 * Only navigation and article selection leave this screen, through the two callbacks.
 */
@Composable
fun ArticleFaqScreen(
    onNavigationBack: () -> Unit,
    uiState: ListArticleSectionUiState,
    articleFaqListener: (String) -> Unit
) {
    Scaffold(
        topBar = {
            IconButton(onClick = onNavigationBack) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        content = {
            ArticleFaqContent(
                uiState = uiState,
                articleFaqListener = articleFaqListener
            )
        },
    )
}

// The packed size keeps the horizontal extent in the high 32 bits and the vertical extent in the low 32 bits
fun mainAxisSize(layoutInfo: r0.B_2): Int =
    (if (layoutInfo.e == k0.Y_2.Vertical) layoutInfo.f() and 0xffffffffL else layoutInfo.f() shr 32).toInt()
