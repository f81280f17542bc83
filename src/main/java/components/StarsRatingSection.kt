package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.rating.StarsRatingModel
import app.review.SubmitReviewModel
import app.ui.RatingStarsRow
import app.ui.actions.ActionHandler
import com.selvinor.R

/**
 * A receipt's rating row: the question and five stars showing the saved rating (none while the parking has no
 * review or no rating yet). A tapped star hands [onRatingSelected] the review to open (ActionHandler kind 12).
 */
@Composable
fun StarsRatingSection(model: StarsRatingModel, onRatingSelected: (SubmitReviewModel) -> Unit) {
    Column {
        Text(
            stringResource(R.string.how_would_you_rate_this_parking_slot),
            Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.spacing_medium)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        val rating = if (model.reviewId != null && model.rating != null) model.rating else 0
        val onRate = remember(model, onRatingSelected) { ActionHandler(12, model, onRatingSelected) }
        RatingStarsRow(
            Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.spacing_medium)),
            Modifier.size(48.dp),
            16,
            rating,
            { onRate(it) }
        )
    }
}
