/*
 * Renders one of two mission-detail sections, picked by an integer kind. Kind 0 builds a titled
 * list of label/value rows from the state's model, and any other kind shows the model's
 * description as plain text. Labels are held as string-resource ids and values as strings, built
 * in matching order. An expiry-date row is appended only for an in-progress mission that has an
 * expiry string. Callers construct the class with a state and a kind, then call the instance as a
 * composable.
 */
package app.mission.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.common.util.SdkUtils.Companion.formatLongWithCommas
import app.theme.titleTextColor
import app.theme.AppTextStyles

class MissionDetailComposable(
    private val state: MissionDetailsUiState,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        // Only 0 selects the summary rows; every other value, negatives included, falls through to
        // the description branch.
        when (this.kind) {
            0 -> {
                val model = state.model
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Uppercasing with Locale.ROOT keeps the header's casing independent of the
                    // device locale.
                    Text(
                        text = stringResource(2131951647).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = dimensionResource(2131166022),
                                bottom = dimensionResource(2131166027)
                            )
                            .padding(horizontal = dimensionResource(2131166022)),
                        color = titleTextColor(),
                        style = AppTextStyles.subtitleStyle()
                    )

                    // The list is mutable so the expiry label can be appended, and its order must
                    // match the values list below.
                    val keys = listOf(
                        2131952697,
                        2131952232,
                        2131952298
                    ).toMutableList()
                    // The second value is the comma-formatted points, then a space, then a unit
                    // label taken from resources.
                    val values = mutableListOf(
                        model?.totalTask.toString(),
                        String.format(
                            "%s %s",
                            formatLongWithCommas(model?.points.toString()),
                            stringResource(2131952461)
                        ),
                        model?.accomplishment.toString()
                    )

                    // The null check is required because isMissionInProgress is non-null on a
                    // nullable model.
                    if (model != null && model.isMissionInProgress) {
                        val expiredAt = model.expiredAt
                        if (expiredAt != null) {
                            // The label and a value are both added whatever the parse outcome, so
                            // the two lists stay the same length. On a parse failure the row shows
                            // an empty value.
                            keys.add(2131952516)
                            var formattedDate = ""
                            try {
                                // parse expects an ISO local date-time with no offset or zone, and
                                // any other text throws. atZone leaves the fields unchanged, and
                                // the pattern prints only day, abbreviated month in the default
                                // locale, and year.
                                val parsedDate = LocalDateTime.parse(expiredAt)
                                    .atZone(ZoneId.systemDefault())
                                formattedDate = DateTimeFormatter.ofPattern("dd MMM yyyy")
                                    .format(parsedDate)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            values.add(formattedDate)
                        }
                    }

                    // Labels and values are paired by index.
                    keys.forEachIndexed { index, stringRes ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = dimensionResource(2131166022),
                                    vertical = dimensionResource(2131166027)
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(stringRes),
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // weight(1f) lets the value take the remaining width so TextAlign.End
                            // right-aligns it, and values[index] relies on values being at least
                            // as long as keys.
                            Text(
                                text = values[index],
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = dimensionResource(2131166022)),
                                textAlign = TextAlign.End,
                                style = MaterialTheme.typography.headlineSmall
                            )
                        }
                    }
                }
            }
            else -> {
                val model2 = state.model
                // A null model or description renders an empty text.
                val description = model2?.description ?: ""
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(2131166022)),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
