/*
 * Renders the phone-verification step from the activity's view model and redraws on each new
 * uiState value. Typing writes into the view model's state flow. Each button builds a
 * VerifySingleSignOnAction from the activity and a code and runs it at once: 2 for back, 3 for
 * logging in instead, 4 for continue. Navigation to the OTP and login screens runs in effects
 * keyed on goToOtp and goToLogin. An error in the state opens the activity's dialog.
 */
package selvalin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.core.PrimaryButton
import app.core.SecondaryButton
import app.core.TopBar
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity
import kotlinx.coroutines.flow.update

/**
 * After a Google or Facebook sign-in that has no phone yet: the number to verify, the OTP sent to
 * it by WhatsApp, or back to the phone login; refused numbers get their dialog.
 */
@Composable
fun VerifySingleSignOnScreen(activity: VerifySingleSignOnActivity) {
    // Reads come from uiState while edits go to viewModel.state, so the field shows a new number
    // only once it appears in uiState.
    val state = activity.viewModel.uiState.collectAsState()
    // The effect runs on first composition and again each time goToOtp changes. OtpNavigation gets
    // the State holder rather than a snapshot, so it reads whatever value is current when it
    // looks.
    LaunchedEffect(state.value.goToOtp) { OtpNavigation(activity, state) }
    // Keyed separately from the OTP effect, so a change to goToLogin restarts only
    // LoginNavigation.
    LaunchedEffect(state.value.goToLogin) { LoginNavigation(activity, state) }

    Surface {
        Column(modifier = Modifier.fillMaxSize()) {
            TopBar(
                title = stringResource(R.string.verify_sso_title),
                onNavigationBackClick = { VerifySingleSignOnAction(activity, 2)() },
            )
            Column(modifier = Modifier.padding(dimensionResource(R.dimen.spacing_default))) {
                Text(
                    text = stringResource(
                        R.string.verify_sso_message, state.value.socialMediaProvider
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_default)))
                // update swaps in a copy of the whole state atomically, so only msisdn changes and
                // fields written at the same moment are kept. supportingText is null unless
                // isFieldError is set, which removes the message line entirely.
                OutlinedTextField(
                    value = state.value.msisdn,
                    onValueChange = { msisdn ->
                        activity.viewModel.state.update { it.copy(msisdn = msisdn) }
                    },
                    modifier = Modifier.fillMaxWidth().testTag("textFieldVerifySsoPhone"),
                    label = { Text(stringResource(R.string.genericPlaceholderPhone)) },
                    isError = state.value.isFieldError,
                    supportingText = if (state.value.isFieldError) {
                        { Text(stringResource(R.string.emptyPhoneErrorMessage)) }
                    } else null,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_default)))
                // While loading, the spinner takes the continue button's place, so the button is
                // not in the layout and cannot start action 4 again mid-request.
                if (state.value.isLoading) {
                    CircularProgressIndicator()
                } else {
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth().testTag("buttonVerifySso"),
                        text = stringResource(R.string.continueButton),
                    ) { VerifySingleSignOnAction(activity, 4)() }
                }
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
                SecondaryButton(
                    modifier = Modifier.fillMaxWidth().testTag("buttonVerifySsoLogin"),
                    text = stringResource(R.string.verify_sso_login_instead),
                ) { VerifySingleSignOnAction(activity, 3)() }
            }
        }
    }

    // This sits in the composable body rather than an effect, so showDialog is called on every
    // recomposition while isError stays non-null.
    state.value.isError?.let { error ->
        activity.showDialog(error, true)
    }
}
