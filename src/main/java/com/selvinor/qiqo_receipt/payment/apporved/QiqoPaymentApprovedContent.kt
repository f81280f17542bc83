package com.selvinor.qiqo_receipt.payment.apporved

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.selvinor.qiqo_receipt.R

/** The approved Qiqo payment's action: a full-width button that closes the screen. */
@Composable
fun QiqoPaymentApprovedContent(closeButtonClickListener: () -> Unit) {
    Button(onClick = closeButtonClickListener, modifier = Modifier.fillMaxWidth()) {
        Text(text = stringResource(R.string.close))
    }
}
