/*
 * Renders one loaded review inside a column the caller supplies. It draws a header row holding the
 * title, the star rating and the author, then the review text when there is any, then spacing at
 * the bottom. The constructor takes the values, and invoke must run inside a ColumnScope because
 * it draws with that scope as receiver.
 */
package alvinor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.RatingStarsRow

class ReviewItemContent(
    private val rating: Int,
    private val text: String,
    private val title: String,
    private val author: String
) {

    @Composable
    operator fun invoke(scope: ColumnScope) = with(scope) {
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = 2131166021))
                .padding(top = dimensionResource(id = 2131166021)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title only the space left after the stars and the author, and
            // an ellipsis cuts a long title so it never pushes them off the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.headlineSmall
            )

            // The horizontal padding spaces the stars apart from the title on one side and from
            // the author on the other.
            RatingStarsRow(
                Modifier.padding(horizontal = dimensionResource(id = 2131166027)),
                Modifier.size(10.dp),
                2,
                rating
            )

            Text(
                text = author,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // When the text is empty, both the spacer and the body are dropped, so the card ends just
        // after the header and the bottom spacer.
        if (text.isNotEmpty()) {
            Spacer(Modifier.height(dimensionResource(id = 2131166029)))
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = dimensionResource(id = 2131166021)),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Added in every case, so that cards stay apart even when they have no text.
        Spacer(Modifier.height(dimensionResource(id = 2131166021)))
    }
}
