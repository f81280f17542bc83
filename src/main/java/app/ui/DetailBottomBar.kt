/*
 * Lays out two equal-width buttons in one padded row. The composable keeps no state and only
 * passes each tap to the callback its caller supplies.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * The location detail's bottom bar: the terms link and the pay button.
 */
@Composable
fun DetailBottomBar(
    onPayClicked: () -> Unit,
    onTncClicked: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Both buttons have weight 1f, so they split the row's width evenly between them.
        TextButton(onClick = onTncClicked, modifier = Modifier.weight(1f)) {
            Text(text = stringResource(R.string.location_detail_terms))
        }
        Button(onClick = onPayClicked, modifier = Modifier.weight(1f)) {
            Text(text = stringResource(R.string.location_detail_pay))
        }
    }
}
