package com.selvinor.receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import app.actions.PaymentApprovedUiState
import app.core.PaymentApprovedScreens

/**
 * The approved screen: what was paid, where and when, then the details that the screen's own
 * activity adds through onNext, and the help button (onNeedHelp).
 */
@Composable
fun PaymentApprovedScreen(state: PaymentApprovedUiState, onNext: @Composable () -> Unit, onNeedHelp: () -> Unit = {}) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.payment_approved_title),
            style = MaterialTheme.typography.headlineSmall,
            color = Color(0xFF2E7D32),
            fontWeight = FontWeight.Bold,
        )
        state.description?.let { Text(text = it, textAlign = TextAlign.Center) }
        Text(text = state.price, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Text(text = state.date, color = Color(0xFF616161))
        state.locationName?.let { Text(text = it) }
        // The details title and the activity's details, with "Need help?" under them.
        with(PaymentApprovedScreens) { ApprovedSheetContent(state.detailsTitle.orEmpty(), onNext, onNeedHelp) }
    }
}
