/*
 * Lays out a scrollable column holding the personal info fields, a Facebook link row, an optional
 * Google link row and a delete account button, separated by equal spacers. All values and
 * callbacks come from the caller, and the composable keeps only its scroll state.
 */
package editprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.DeleteAccountButton
import app.ui.EditPersonalInfoFields
import app.ui.SsoToggleRow
import com.selvinor.profile.R

@Composable
fun SocialLoginButtonsContent(
    innerPadding: PaddingValues,
    name: String,
    phoneNumber: String,
    email: String,
    birthdate: String,
    isNameError: Boolean,
    isPhoneNumberError: Boolean,
    isBirthdateError: Boolean,
    onNameChange: (String) -> Unit,
    onPhoneNumberChange: (String) -> Unit,
    onTermsClick: (String) -> Unit,
    onContinueClick: () -> Unit,
    facebookButtonText: String,
    facebookButtonEnabled: Boolean,
    onFacebookClick: () -> Unit,
    googleButtonHidden: Boolean,
    googleButtonText: String,
    googleButtonEnabled: Boolean,
    onGoogleClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    // Padding is applied before verticalScroll, so it stays fixed around the scrolling area rather
    // than scrolling with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_32)))
        // Terms and continue clicks are passed straight through; this layout adds no handling of
        // its own.
        EditPersonalInfoFields(
            name = name,
            phoneNumber = phoneNumber,
            email = email,
            birthdate = birthdate,
            isNameError = isNameError,
            isPhoneNumberError = isPhoneNumberError,
            isBirthdateError = isBirthdateError,
            onNameChange = onNameChange,
            onPhoneNumberChange = onPhoneNumberChange,
            onTermsClick = onTermsClick,
            onContinueClick = onContinueClick,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_32)))
        SsoToggleRow(
            socialNameInput = null,
            // An empty label falls back to the default link text.
            buttonText = facebookButtonText.takeIf { it.isNotEmpty() }
                ?: stringResource(id = R.string.link_facebook),
            drawableResId = R.drawable.ic_facebook_button,
            isEnabled = facebookButtonEnabled,
            onClick = onFacebookClick,
            testTag = "buttonLinkFacebook",
        )
        // When the Google row is hidden, its leading spacer is skipped too, so only one spacer
        // separates the Facebook row from the delete button.
        if (!googleButtonHidden) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_32)))
            // As with the Facebook row, an empty label is replaced by the link_google string.
            SsoToggleRow(
                socialNameInput = null,
                buttonText = googleButtonText.takeIf { it.isNotEmpty() }
                    ?: stringResource(id = R.string.link_google),
                drawableResId = R.drawable.ic_google_button,
                isEnabled = googleButtonEnabled,
                onClick = onGoogleClick,
                testTag = "buttonLinkGoogle",
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_32)))
        // The skip callback is wired to the delete account button, so onSkipClick fires on that
        // button's click.
        DeleteAccountButton(
            onClick = onSkipClick,
        )
        // A final spacer keeps a gap under the button at the end of the scroll.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_32)))
    }
}
