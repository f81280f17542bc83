/*
 * Lays out the agreement as a full-screen padded column: a back icon, a title, the agreement text
 * and an agree button at the bottom, all text coming from resources. Both clicks are handled by
 * objects built from the hosting LoanAgreementActivity.
 */
package com.selvinor.loan.agreement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.factory.ActionThunk
import app.compose.screens.ActivityFinisherFunction
import com.selvinor.loan.R

/**
 * The loan agreement that comes before the loan page: back closes it; agreeing opens the loan page
 * (LoanActivity) and drops this screen, so back from the loan page does not return to it.
 */
@Composable
fun LoanAgreementScreen() {
    // The screen must be hosted by LoanAgreementActivity; any other context makes this cast throw.
    val activity = LocalContext.current as LoanAgreementActivity
    MaterialTheme {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = ActivityFinisherFunction(activity, 10)) {
                Icon(painterResource(R.drawable.ic_back_arrow), contentDescription = stringResource(R.string.loan_agreement_back))
            }
            Text(stringResource(R.string.loan_agreement_title), style = MaterialTheme.typography.titleLarge)
            // weight(1f) gives the text all the height the other rows leave, which pins the button
            // to the bottom. verticalScroll lets a long agreement scroll inside that space.
            Text(
                stringResource(R.string.loan_agreement_text),
                Modifier.weight(1f).padding(vertical = 12.dp).verticalScroll(rememberScrollState()),
            )
            // A new ActionThunk is built and invoked on every tap.
            Button(
                onClick = { ActionThunk(activity, 22)() },
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.loan_agreement_agree)) }
        }
    }
}
