/*
 * Draws an article or FAQ entry as a one-line title above an HTML body capped at two lines,
 * emitting both texts into whatever layout invokes it; a missing title or body shows as empty text
 * instead of failing.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow

// Both kinds draw the same card: a one-line title over a two-line HTML body.
class ElevatedCardContent(private val content: ArticleFaqModel, private val kind: Int) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // Both texts start from this full-width modifier and add their own padding, so they share
        // a side inset while the body's top gap uses a separate dimension.
        val modifier = Modifier.fillMaxWidth()
        Text(
            text = content.title.orEmpty(),
            modifier = modifier
                .padding(horizontal = dimensionResource(id = 2131166021))
                .padding(top = dimensionResource(id = 2131166021)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.headlineSmall,
        )
        // The body string is parsed as HTML, so its markup becomes styled spans before the
        // two-line ellipsis cut is applied.
        Text(
            text = AnnotatedString.fromHtml(content.body.orEmpty()),
            modifier = modifier
                .padding(horizontal = dimensionResource(id = 2131166021))
                .padding(top = dimensionResource(id = 2131166027)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
