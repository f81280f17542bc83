/*
 * Renders a stateless form of four text fields (name, phone number, email and birthdate) separated
 * by equal spacers inside a horizontally padded column. Values and error flags come from the
 * caller, and edits go back out through callbacks. The caller therefore owns all state and must
 * pass each change back in as the new value. The birthdate field is read-only and changes only
 * through the calendar callback, whose result the caller must supply as the new birthdate.
 */
package editprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.core.ReviewTextField
import com.selvinor.profile.R

@Composable
fun ProfileFormFieldsContent(
    isNameError: Boolean,
    name: String,
    onNameChange: (String) -> Unit,
    isPhoneNumberError: Boolean,
    phoneNumber: String,
    onPhoneNumberChange: (String) -> Unit,
    email: String,
    onEmailChange: (String) -> Unit,
    isBirthdateError: Boolean,
    birthdate: String,
    onCalendarClick: () -> Unit,
) {
    // The horizontal padding uses the same dimen_48 as the vertical spacers between fields.
    Column(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.dimen_48),
        )
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_48)))
        // The error flag is passed to the field and also selects the supporting message; when it
        // is false, null is passed instead of a message.
        ReviewTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag(tag = "filledTextFieldName"),
            value = name,
            onValueChange = { onNameChange(it) },
            label = stringResource(id = R.string.full_name),
            isError = isNameError,
            supportingText = if (isNameError) {
                stringResource(
                    id = R.string.please_fill_in_full_name,
                )
            } else {
                null
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_48)))
        // A Number keyboard type only shapes the on-screen keyboard; the callback still receives
        // whatever string the field emits, so any digit check has to happen in the caller.
        ReviewTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag(tag = "filledTextFieldPhoneNumber"),
            value = phoneNumber,
            onValueChange = { onPhoneNumberChange(it) },
            label = stringResource(id = R.string.phone_number),
            placeholder = stringResource(id = R.string.enter_phone_number),
            isError = isPhoneNumberError,
            supportingText = if (isPhoneNumberError) {
                stringResource(
                    id = R.string.msg_error_ineligible_phone,
                )
            } else {
                null
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_48)))
        // Email has no error flag or supporting text, and its Done IME action ends the keyboard
        // sequence that the earlier fields advance with Next.
        ReviewTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag(tag = "filledTextFieldEmail"),
            value = email,
            onValueChange = { onEmailChange(it) },
            label = stringResource(id = R.string.email),
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_48)))
        // The Box stacks the read-only field and a clickable overlay of the same size; the overlay
        // is drawn after the field, so it lies on top and receives the taps.
        Box {
            // Edits are dropped through an empty onValueChange and readOnly, so the shown
            // birthdate changes only when the caller passes a new value.
            ReviewTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag(tag = "filledTextFieldBirthdate"),
                value = birthdate,
                onValueChange = {},
                label = stringResource(id = R.string.birthdate),
                trailingIconRes = R.drawable.ic_calendar,
                isError = isBirthdateError,
                supportingText = if (isBirthdateError) {
                    stringResource(id = R.string.msg_birthdate_card_error)
                } else {
                    null
                },
                readOnly = true,
                singleLine = true,
            )
            // Transparent overlay so a tap anywhere on the read-only field opens the calendar.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable(
                        onClick = { onCalendarClick() }
                    )
                    .testTag("boxIconCalendar")

            )

        }
        // A trailing spacer leaves the same gap below the last field.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_48)))
    }
}
