package com.selvinor.receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.actions.PaymentDeclinedUiState

/**
 * The declined screen: the amount, the reason and when it happened, with one button that hands
 * the next step to the activity through onNext.
 */
@Composable
fun PaymentDeclinedScreen(state: PaymentDeclinedUiState, onNext: () -> Unit, onClose: () -> Unit = {}) = Box {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.payment_declined_title),
            style = MaterialTheme.typography.headlineSmall,
            color = Color(0xFFC62828),
            fontWeight = FontWeight.Bold,
        )
        Text(text = state.price, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Text(text = state.message, textAlign = TextAlign.Center)
        Text(text = state.date, color = Color(0xFF616161))
        state.description?.let { Text(text = it, textAlign = TextAlign.Center) }
        Button(onClick = onNext, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.payment_declined_action))
        }
    }
    // Closing leaves the payment for the main screen (drawn over the top corner, after the screen's own button).
    IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopStart).testTag("buttonClosePaymentDeclined")) {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}
