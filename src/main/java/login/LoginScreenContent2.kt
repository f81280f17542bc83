/*
 * Renders the login screen from values and callbacks fixed when an instance is built. The class
 * holds no state of its own, apart from the scroll position remembered during composition. User
 * actions leave only through the lambda properties. The phone field reports edits through
 * onPhoneChange, but the start button sends the phoneNumber this instance was built with. A new
 * phone value therefore reaches onLoginClick only after an instance holding that value is
 * composed.
 */
package login

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.Button2
import app.ui.languageCard
import app.ui.phoneNumberField
import app.ui.socialLoginButtons
import com.selvinor.login.R

/**
 * Login screen content: header with config and close buttons, title, phone field, option cards,
 * start button, social login, privacy text.
 */
class LoginScreenContent2(
    val onConfigClick: () -> Unit,
    val onCloseClick: () -> Unit,
    val headerText: String,
    val phoneNumber: String,
    val phoneLabel: String,
    val phoneError: String,
    val phoneHasError: Boolean,
    val onPhoneChange: (String) -> Unit,
    val subtitleText: String,
    val facebookButtonStyle: Boolean,
    val onFacebookClick: () -> Unit,
    val googleButtonEnabled: Boolean,
    val onGoogleClick: () -> Unit,
    val loginButtonText: String,
    val onLoginClick: (String) -> Unit,
    val headerIcon: String,
    val isLoading: Boolean,
    val onTermsClick: () -> Unit,
    val onHelpClick: () -> Unit,
    val privacyPolicyFormat: String,
    val onPrivacyClick: () -> Unit
) {
    /**
     * The invoke operator lets an instance be called like a composable function. It stacks a
     * header row above a scrolling content column.
     */
    @Composable
    operator fun invoke() {
        // The header row takes 15 percent of the height this Column is given. The main column
        // below is the only part that scrolls, so the header stays in place.
        Column {
            // Header row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.15f)
                    .padding(dimensionResource(R.dimen.dimen_16)),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The config button is laid out but kept invisible
                Button2(
                    Modifier.wrapContentSize().height(32.dp).alpha(0f),
                    "Config"
                ) {
                    // Zero alpha only changes drawing, so the button still takes up its slot at
                    // the start of the row. If Button2 handles taps, a tap on that empty-looking
                    // area still reaches onConfigClick.
                    onConfigClick()
                }
                // SpaceBetween pushes this image to the far end of the row, opposite the hidden
                // config button. UI tests find it by the imageCloseLogin tag.
                Image(
                    painterResource(R.drawable.bg_close),
                    "Login Page Close",
                    Modifier
                        .clickable { onCloseClick() }
                        .testTag("imageCloseLogin")
                )
            }

            // Main content column
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = dimensionResource(R.dimen.dimen_16))
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    headerText,
                    style = MaterialTheme.typography.displaySmall
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.dimen_16)))
                // The field shows phoneNumber and the error exactly as passed in. This class never
                // changes them; edits go out only through onPhoneChange.
                phoneNumberField(
                    phoneNumber,
                    phoneLabel,
                    phoneError,
                    phoneHasError,
                    onPhoneChange
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.dimen_12)))
                Text(
                    subtitleText,
                    style = MaterialTheme.typography.displaySmall
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.dimen_10)))
                // Each card's trailing lambda calls its own callback with no arguments. A card's
                // click never carries any screen state.
                languageCard(
                    stringResource(R.string.login_phone_login_facebook),
                    R.drawable.ic_facebook_logo,
                    facebookButtonStyle
                ) { onFacebookClick() }
                Spacer(Modifier.height(dimensionResource(R.dimen.dimen_13)))
                languageCard(
                    stringResource(R.string.login_phone_google_login),
                    R.drawable.google_new,
                    googleButtonEnabled
                ) { onGoogleClick() }
                Spacer(Modifier.height(dimensionResource(R.dimen.dimen_12)))
                // phoneNumber is read when the button is clicked, from this instance's property.
                // It reflects the value this instance was built with, not any newer text in the
                // field.
                Button2(
                    Modifier.fillMaxWidth().testTag("buttonLogin"),
                    loginButtonText
                ) { onLoginClick(phoneNumber) }
                Spacer(Modifier.height(dimensionResource(R.dimen.dimen_12)))
                // Terms and help taps are handed to socialLoginButtons. This class does not call
                // onTermsClick or onHelpClick itself.
                socialLoginButtons(
                    headerIcon,
                    isLoading,
                    onTermsClick,
                    onHelpClick
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.dimen_12)))
                // The privacy text is HTML; the primary color goes into it as a hex string
                val primaryArgb = MaterialTheme.colorScheme.primary.toArgb()
                // Alpha is masked off and the result padded to six digits, with no '#', so
                // privacyPolicyFormat must supply any prefix around its placeholder.
                val hexColor = String.format("%06x", primaryArgb and 0xFFFFFF)
                // Example: a primary color of 0xFF6200EE is masked to 0x6200EE and formatted as
                // "6200ee". That string is then substituted into privacyPolicyFormat. If the
                // format has more placeholders than the single argument, String.format throws
                // MissingFormatArgumentException.
                val policyText = String.format(privacyPolicyFormat, hexColor)
                // The whole text block is one click target. A tap anywhere on it calls
                // onPrivacyClick, whatever markup the HTML contains.
                Text(
                    AnnotatedString.fromHtml(policyText),
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = true) { onPrivacyClick() }
                        .testTag("textPrivacyPolicyLogin"),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
