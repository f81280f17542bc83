/*
 * Draws one of two sections of a mission's history details from the UI state, chosen by
 * contentType. Type 0 shows an uppercase heading and then rows of label and value: the
 * accomplishment count under the mission label, and the formatted reward points under the
 * points-awarded label. Any other type shows only the description. A null model makes every value
 * an empty string, so the layout still draws.
 */
package app.missiondetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.common.util.SdkUtils
import app.theme.AppTextStyles
import app.theme.titleTextColor
import java.util.Locale

@Composable
fun MissionHistoryDetailsContent(state: MissionHistoryDetailsUiState, contentType: Int){
    val uiState = state.model
    when(contentType){
        // Only 0 selects the summary; every other value, negatives included, falls to the
        // description branch.
        0 -> {
            Column(modifier = Modifier.fillMaxWidth()){
                Text(
                    text = stringResource(R.string.points_summary).uppercase(Locale.ROOT),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen.size4), bottom = dimensionResource(id = R.dimen.size7))
                        .padding(horizontal = dimensionResource(id = R.dimen.size4)),
                    color = titleTextColor(),
                    style = AppTextStyles.subtitleStyle()
                )
                // Both lists are read by the same index below, so they must keep the same length
                // and matching order.
                val listOfLabels = listOf (R.string.mission_label, R.string.points_awarded_title)
                // The points are turned to text, comma-formatted by SdkUtils, then followed by a
                // space and the points unit string.
                val listOfInfo = listOf(uiState?.accomplishments?.toString() ?: "", uiState?.rewardPoints?.let { String.format("%s %s", SdkUtils.formatLongWithCommas(it.toString()), stringResource(R.string.tama_usage_title_points)) } ?: "")

                for (i in listOfLabels.indices){
                    Row (modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = R.dimen.size4), vertical = dimensionResource(id = R.dimen.size7)),
                    verticalAlignment = Alignment.CenterVertically){
                        Text(
                            text = stringResource(listOfLabels[i]),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // weight(1f) gives the value the rest of the row, and TextAlign.End pushes
                        // it to the right edge, so labels stay left.
                        Text(
                            text = listOfInfo[i],
                            style = MaterialTheme.typography.headlineSmall,
                            textAlign = TextAlign.End,
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = dimensionResource(id = R.dimen.size4))
                        )
                    }
                }
            }
        }
        else -> {
            val descriptionText = uiState?.description ?: ""
            Text(
                text = descriptionText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.size4)),
                style = MaterialTheme.typography.bodyMedium)
        }
    }
}
