/*
 * Draws the profile creation form as a centred column: a title, a description, then a phone field
 * and a full-name field. It keeps no state of its own. The caller supplies each field's current
 * text, error flag and change callback, and both fields pass edits straight through to those
 * callbacks.
 */
package app.cyteren

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.core.ReviewTextField
import com.selvinor.wallet_activation.R

/**
 * Both text fields stretch to full width, and both headings are centred across the column.
 */
@Composable
internal fun CyteRenFormContent(
    modifier: Modifier,
    isPhoneError: Boolean,
    phone: String,
    onPhoneChange: (String) -> Unit,
    isNameError: Boolean,
    fullName: String,
    onFullNameChange: (String) -> Unit,
) {
    Column(modifier) {
        Text(
            stringResource(R.string.create_ovo_profile_title),
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium
        )
        // Spacing is double padding after the title, single padding before the phone field and
        // double padding between the two fields.
        Spacer(Modifier.height(dimensionResource(R.dimen.content_padding2x)))
        Text(
            stringResource(R.string.create_ovo_profile_description),
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.content_padding)))
        // The phone hint appears as helper text only while isPhoneError is true; otherwise no
        // helper text is given.
        ReviewTextField(
            modifier = Modifier.fillMaxWidth(),
            text = phone,
            hint = stringResource(R.string.general_phone_number),
            onValueChanged = { onPhoneChange(it) },
            isError = isPhoneError,
            helperText = if (isPhoneError) stringResource(R.string.create_ovo_profile_phone_hint) else "",
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.content_padding2x)))
        // The name field follows the same pattern, driven by isNameError.
        ReviewTextField(
            modifier = Modifier.fillMaxWidth(),
            text = fullName,
            hint = stringResource(R.string.account_name),
            onValueChanged = { onFullNameChange(it) },
            isError = isNameError,
            helperText = if (isNameError) stringResource(R.string.create_ovo_profile_full_name_hint) else "",
        )
    }
}
