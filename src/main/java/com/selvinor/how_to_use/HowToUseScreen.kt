package com.selvinor.how_to_use

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The guide of parking with a QR code at the gate. */
const val QR = 0

/** The guide of parking with a paper ticket taken at the gate. */
const val TICKET = 1

/** Chooses a how-to-use guide: [onStepClick] gets [QR] or [TICKET]. */
@Composable
fun HowToUseScreen(onBackClick: () -> Unit, onStepClick: (Int) -> Unit) {
    MaterialTheme {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.how_to_use_title), style = MaterialTheme.typography.titleLarge)
            Button(onClick = { onStepClick(QR) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.how_to_use_qr)) }
            Button(onClick = { onStepClick(TICKET) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.how_to_use_ticket)) }
            OutlinedButton(onClick = onBackClick, Modifier.fillMaxWidth()) { Text(stringResource(R.string.how_to_use_back)) }
        }
    }
}
