/*
 * Drives the profile form from viewModel.profileState. The profile loads once on entry, and
 * Continue submits fullName and email in a coroutine. Two effects keyed on openWalletActivation
 * and isWalletError hand the live state holder and the activity to the navigator and to the
 * error-dialog collector.
 */
package com.selvinor.wallet_activation.create_ovo_profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cyteren.CyteRenErrorDialogCollector
import app.cyteren.CyteRenFormContent
import app.cyteren.CreateCyteRenInputHandler
import app.cyteren.WalletActivationNavigator
import app.cyteren.loadCyteRen
import app.cyteren.submitCyteRen
import com.selvinor.wallet_activation.R
import kotlinx.coroutines.launch

/**
 * The OVO profile form: prefilled from the account, sent to the wallet check on Continue; an
 * accepted profile moves on to wallet activation and a refused one shows its error.
 */
@Composable
fun CreateCyteRenScreen(viewModel: CreateCyteRenViewModel) {
    // The cast throws ClassCastException unless the screen is hosted by CreateCyteRenActivity.
    val activity = LocalContext.current as CreateCyteRenActivity
    val stateHolder = viewModel.profileState.collectAsState()
    // This is a snapshot of one composition; the effects below get stateHolder so they can read
    // later values.
    val state = stateHolder.value
    val scope = rememberCoroutineScope()
    // The Unit key runs this load once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadCyteRen() }
    // The effect restarts each time openWalletActivation changes; its own coroutine scope is
    // passed to the navigator.
    LaunchedEffect(state.openWalletActivation) { WalletActivationNavigator(stateHolder, activity)(this) }
    // The effect restarts each time isWalletError changes, with the same scope handoff as the
    // navigator.
    LaunchedEffect(state.isWalletError) { CyteRenErrorDialogCollector(stateHolder, activity)(this) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // The form's phone slot carries state.email and its error flag; input handler index 0
        // serves that slot and index 1 the full name.
        CyteRenFormContent(
            modifier = Modifier.fillMaxWidth(),
            isPhoneError = state.isFieldEmailError,
            phone = state.email,
            onPhoneChange = CreateCyteRenInputHandler(activity, 0),
            isNameError = state.isFieldNameError,
            fullName = state.fullName,
            onFullNameChange = CreateCyteRenInputHandler(activity, 1),
        )
        Spacer(Modifier.height(24.dp))
        // The click lambda is rebuilt on each recomposition, so it submits the values shown at the
        // time of the tap.
        Button(
            onClick = { scope.launch { viewModel.submitCyteRen(state.fullName, state.email) } },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // While loading, the button is disabled and shows a spinner in place of its label,
            // which blocks a second submit.
            if (state.isLoading) CircularProgressIndicator() else Text(stringResource(R.string.create_ovo_profile_submit))
        }
    }
}
