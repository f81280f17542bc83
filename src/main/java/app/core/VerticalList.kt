package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selvinor.faq.search.ArticleItem

/**
 * The rows of a short result list, one under another, each by its title (an article's title, else
 * the item's text); a tap hands the item to onItemClick.
 */
@Composable
fun VerticalList(items: List<Any?>, onItemClick: (Any?) -> Unit) {
    Column {
        items.forEachIndexed { index, item ->
            if (index > 0) HorizontalDivider()
            Text(
                text = if (item is ArticleItem) item.title.orEmpty() else item.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) }
                    .padding(16.dp)
            )
        }
    }
}
