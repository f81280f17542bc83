package app.compose3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.theme.secondaryTextColor

/** One notification of either list: title, content and date, then a divider. A click hands [item] to [onClick]. */
@Composable
fun NotificationRow(item: Any, title: String?, content: String?, date: String?, onClick: (Any?) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable { onClick(item) }.padding(dimensionResource(2131166022))) {
        Text(text = title.orEmpty(), style = MaterialTheme.typography.titleSmall)
        Text(text = content.orEmpty(), style = MaterialTheme.typography.bodyMedium)
        Text(text = date.orEmpty(), style = MaterialTheme.typography.bodySmall, color = secondaryTextColor())
    }
    HorizontalDivider()
}
