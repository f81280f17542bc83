/*
 * Builds the phone-number login sheet in Compose. PhoneLoginSheet wraps PhoneLoginSheetContent in
 * a Surface. The content shows a title, a PhoneNumberField, a continue button and two text
 * buttons, all driven by a VerifySingleSignOnUiState passed in from outside. The number and its
 * error flag are read from that state, and edits leave through onPhoneChanged. The field therefore
 * shows a new value only after the caller updates the state.
 */
@file:JvmName("PhoneInputUi")

package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import selvalin.VerifySingleSignOnUiState

@Composable
fun PhoneNumberField(modifier: Modifier, phoneNumber: String, showError: Boolean, onChange: (String) -> Unit) {
    Row(modifier = modifier) {
        // Country code field: fixed width, not focusable, only reacts to clicks.
        ReviewTextField(
            modifier = Modifier
                .width(132.dp)
                .focusable(enabled = false)
                .clickable { }
                .testTag("filledTextFieldCountryCode"),
            label = stringResource(2131952047),
            trailingIcon = 2131231071,
            leadingIcon = 2131230968,
        )
        Spacer(modifier = Modifier.width(dimensionResource(2131166029)))
        // weight(1f) gives this field whatever width the 132 dp country box and the spacer leave.
        // errorMessage is set only while showError is true, and each edit is forwarded unchanged
        // to onChange.
        ReviewTextField(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .testTag("textFilledPhoneNumberLogin"),
            phoneNumber,
            stringResource(2131952411),
            { onChange(it) },
            isError = showError,
            errorMessage = if (showError) stringResource(2131952410) else null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
    }
}

@Composable
internal fun PhoneLoginSheet(
    uiState: VerifySingleSignOnUiState,
    onDismissClicked: () -> Unit,
    onPhoneChanged: (String) -> Unit,
    onChangeLoginClicked: () -> Unit,
    onContinueClicked: () -> Unit,
) {
    // The content takes its callbacks in a different order than this function, with the phone
    // callback before dismiss. This positional call follows the content's order, so a change to
    // either parameter list must be checked against the other.
    Surface {
        PhoneLoginSheetContent(uiState, onPhoneChanged, onDismissClicked, onChangeLoginClicked, onContinueClicked)
    }
}

/**
 * Asks for the phone number the login continues with; the continue button is off while loading.
 */
@Composable
internal fun PhoneLoginSheetContent(
    uiState: VerifySingleSignOnUiState,
    onPhoneChanged: (String) -> Unit,
    onDismissClicked: () -> Unit,
    onChangeLoginClicked: () -> Unit,
    onContinueClicked: () -> Unit,
) {
    // The same dimension pads the column and, vertically, the phone field.
    Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(2131166022))) {
        Text(text = stringResource(R.string.phone_login_title), style = MaterialTheme.typography.titleLarge)
        // PhoneNumberField keeps no text state of its own; msisdn and isFieldError feed it
        // directly.
        PhoneNumberField(
            modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(2131166022)),
            phoneNumber = uiState.msisdn,
            showError = uiState.isFieldError,
            onChange = onPhoneChanged
        )
        // Only isLoading gates the button, so a field error or an empty number still lets
        // onContinueClicked fire.
        Button(
            modifier = Modifier.fillMaxWidth().testTag("buttonContinuePhoneLogin"),
            enabled = !uiState.isLoading,
            onClick = onContinueClicked
        ) {
            Text(text = stringResource(R.string.phone_login_continue))
        }
        // Neither text button is disabled while loading.
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = onChangeLoginClicked) {
            Text(text = stringResource(R.string.phone_login_change_method))
        }
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = onDismissClicked) {
            Text(text = stringResource(R.string.phone_login_dismiss))
        }
    }
}
