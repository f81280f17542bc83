/*
 * Builds a cancellation-reason picker in Compose: a titled list of radio-button rows, a notes
 * field, and back and confirm buttons, plus a conversion from a Compose text field value to the
 * platform's ExtractedText. ReasonsScreen keeps no state of its own. The selected value and the
 * notes text come in as parameters, and every change goes back out through callbacks, so the
 * caller must pass the new values back in for the screen to update. Each row reports a string, and
 * ReasonsScreen pairs that string with the model it came from.
 */
@file:JvmName("CancelReasonComponents")

package app.core

import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.R
import androidx.compose.ui.platform.testTag
import app.theme.secondaryTextColor
import app.selection.SelectCancelReasonModel

/**
 * A row reports its reason text, or the default label when the model's reason is null. The whole
 * row and its radio button send the same value, so a tap on either one selects the row.
 */
@Composable
fun ReasonItem(
    modifier: Modifier,
    model: SelectCancelReasonModel,
    selectedReasonValue: String,
    onReasonSelected: (String) -> Unit,
    ) {
    // Label used for a reason that carries no value of its own.
    val buttonText = stringResource(R.string.cancel_reason_default_label)

    // With indication set to null, a tap on the row shows no ripple. The interaction source is
    // remembered so the same instance is kept across recompositions.
    Row(
        modifier
            .testTag("rowCancelReasonItem")
            .clickable
        (
            interactionSource =
            remember {
                MutableInteractionSource()
            },
            indication = null,
            onClick = {
                onReasonSelected(model.reason ?: buttonText)
            },
            ),
        verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both branches compare the string the row would report with the selected value. Two
            // models with null reasons therefore show as selected together once the default label
            // is chosen, and so does a reason whose text equals that label.
            RadioButton(
                modifier = Modifier
                    .testTag("radioButtonCancelReasonItem")
                    .size(20.dp)
                    ,
                selected = if (model.reason != null)
                    model.reason == selectedReasonValue
                else
                    buttonText == selectedReasonValue,
                onClick = {
                    onReasonSelected(model.reason ?: buttonText)
                },
            )

            Text(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start =
                        dimensionResource(R.dimen.bottom_tabs_badge_scale_factor),
                        end = dimensionResource(R.dimen.bottom_tabs_internal_padding)),
                text =
                model.reason ?: buttonText,
                style = MaterialTheme.typography.bodyMedium
    )
    }
}

@Composable
fun ReasonsScreen(
    reasons: List<SelectCancelReasonModel>,
    selectedReasonValue: String?,
    onReasonSelected: (SelectCancelReasonModel, String) -> Unit,
    isNotesEnabled: Boolean,
    notesValue: String,
    onNotesChanged: (String) -> Unit,
    onBackClicked: () -> Unit,
    onCancelClicked: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.bottom_tabs_internal_padding),
                    end =
                    dimensionResource(R.dimen.bottom_tabs_internal_padding),
                ),
            text = stringResource(R.string.cancel_reason_title),
            style = MaterialTheme.typography.displayMedium
        )

        LazyColumn {
            // Each row's single-string callback is wrapped so the caller also gets the model that
            // was tapped. A null selection is passed on to the rows as an empty string.
            items(reasons) { reason ->
                ReasonItem(
                    modifier = Modifier,
                    model = reason,
                    selectedReasonValue = selectedReasonValue.orEmpty(),
                    onReasonSelected = { value ->
                        onReasonSelected(reason, value)
                    },
                )
            }
        }

        Text(
            modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 44.dp,
            ),
            text = stringResource(R.string.cancel_reason_notes_label),
            color = secondaryTextColor(),
            style = MaterialTheme.typography.bodyMedium)

        // The notes text is controlled from outside: each edit only reaches onNotesChanged, and
        // the field shows whatever notesValue the caller passes back.
        ReviewTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 44.dp,
                )
                .padding(
                    top =
                    dimensionResource(R.dimen.reason_notes_top_padding),
                ),
            value = notesValue,
            hint = "",
            onValueChange = {
                onNotesChanged(it)
                },
            enabled = isNotesEnabled,
        )

        Row(
            modifier = Modifier.padding(
                horizontal = 20.dp,
                vertical = dimensionResource(R.dimen.bottom_tabs_internal_padding),
            ),
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.bottom_tabs_badge_scale_factor)
            ),
            verticalAlignment = Alignment.Top,
        ) {
            SecondaryButton(
                modifier = Modifier.weight(1F),
                text = stringResource(R.string.cancel_reason_back),
                onClick = {
                    onBackClicked()
                },
            )

            // Confirm is enabled for any non-null selection, an empty string included. It is
            // disabled only while nothing has been chosen.
            PrimaryButton(
                modifier = Modifier
                    .weight(1F),
                text = stringResource(R.string.cancel_reason_confirm),
                enabled = selectedReasonValue != null,
                onClick = {
                    onCancelClicked()
                },
            )
        }
    }
}

/**
 * Reports the whole text, not a changed range. Selection min and max keep the start at or below
 * the end even when the selection runs backwards: a selection from 5 to 2 becomes start 2, end 5.
 */
internal fun TextFieldValue.toExtractedText():
    ExtractedText {
    val result = ExtractedText()
    result.text = annotatedString.text
    result.startOffset = 0
    // The partial range is set to cover the full text, from the start offset to the text's length.
    result.partialEndOffset = annotatedString.text.length
    result.partialStartOffset = -1 // -1 means no partial text.
    result.selectionStart = selection.min
    result.selectionEnd = selection.max
    // FLAG_SINGLE_LINE is set only when the text has no newline. For "ab\ncd" the flags are 0.
    result.flags = if (!annotatedString.text.contains('\n')) {
        ExtractedText.FLAG_SINGLE_LINE
    } else {
        0
    }

    return result
}
