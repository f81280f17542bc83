/*
 * Builds the Compose login screen from hoisted state. Every label, selection flag, phone value and
 * error flag comes in as a parameter, and every user action leaves through a callback, so the
 * screen holds no login logic of its own. LoginScreen stacks a tinted header, which carries a
 * hidden five-tap gesture, above a white card. That card composes languageCard twice, then
 * phoneNumberField, a start button and socialLoginButtons. Edits to the phone field go out through
 * onChangePhoneNumber, and the field only shows new digits once the caller passes them back in as
 * phoneNumber.
 */
package app.ui

import android.view.ViewConfiguration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider
import app.core.ReviewTextField
import app.theme.AppTextStyles
import login.CountryRadioItem

/**
 * Shows a language choice as a clickable card around a CountryRadioItem. The test tag only trims
 * the ends of the name, so "Bahasa Indonesia" gives the tag "elevatedCardLanguageBahasa Indonesia"
 * with its inner space kept, and tests must match that exact text.
 */
@Composable
fun languageCard(
    languageName: String,
    flagResId: Int,
    isSelected: Boolean,
    onSelected: () -> Unit,
) = ElevatedCard(
    modifier = Modifier
        .clickable {
            onSelected()
        }
        .testTag("elevatedCardLanguage${languageName.trim()}"),
) {
    // onSelected reaches both the card's click handler and the radio item. Keep both invocations
    // idempotent in case a single tap reaches both.
    CountryRadioItem(
        label = languageName,
        selected = isSelected,
        onSelect = onSelected,
        flagRes = flagResId,
    )
}

/**
 * The screen is stateless. indonesiaSelected and englishSelected are separate flags drawn as
 * given, so keeping exactly one of them true is the caller's job. phoneError decides both the
 * field's error state and whether emptyPhoneErrorText is passed on.
 */
@Composable
fun LoginScreen(
    loginText: String,
    phoneNumberPlaceHolderText: String,
    changeLanguageText: String,
    orLoginUsingText: String,
    startButtonText: String,
    emptyPhoneErrorText: String,
    haveGooglePlay: Boolean,
    indonesiaSelected: Boolean,
    englishSelected: Boolean,
    phoneNumber: String,
    phoneError: Boolean,
    onChangeIndonesiaLanguage: () -> Unit,
    onChangeEnglishLanguage: () -> Unit,
    onLoginWithFacebookClicked: () -> Unit,
    onLoginWithGoogleClicked: () -> Unit,
    onLoginButtonClicked: (String) -> Unit,
    onChangePhoneNumber: (String) -> Unit,
    onNavigationBackClick: () -> Unit,
    privacyPolicyText: String,
    onPrivacyPolicyClicked: () -> Unit,
    onConfigBtnClicked: () -> Unit,
) = Surface {
    // The outer column scrolls vertically, so the card stays reachable when the header and card
    // together are taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // tap 5x to open App Config
        var taps = 0
        // Holds the time of the previous header tap in milliseconds. Starting at zero makes the
        // first tap's gap huge, so that tap counts as tap one.
        var last = 0L
        // The header is clickable with no indication and its own interaction source, so the hidden
        // gesture shows no ripple or other visual feedback.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary)
                .padding(top = 12.dp, start = 12.dp, end = 12.dp, bottom = 36.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // For example, with a 300 ms timeout, taps at t, t+200, t+350, t+500 and t+700
                    // ms are each under 300 ms apart, so the count goes from 1 to 5 and the config
                    // callback fires. A pause of 400 ms anywhere restarts the count at 1.
                    val now = System.currentTimeMillis()
                    // Counts while each tap lands within one double-tap timeout of the tap before
                    // it. A slower tap starts again at 1.
                    if (now - last < ViewConfiguration.getDoubleTapTimeout())
                        taps++
                    else {
                        taps = 1
                    }
                    // This is updated on every tap, so each gap is measured from the tap just
                    // before, not from the first tap of the run.
                    last = now
                    if (taps == 5) {
                        // Resetting to zero means a sixth quick tap only brings the count to 1, so
                        // opening the config again takes another full five taps.
                        taps = 0
                        onConfigBtnClicked()
                    }
                },
        ) {
            // The back image has its own clickable, and Compose gives the tap to this innermost
            // handler. Pressing the image navigates back instead of counting toward the five taps.
            Image(
                painter = painterResource(R.drawable.back_intro),
                contentDescription = "BackButton",
                modifier = Modifier.clickable { onNavigationBackClick() },
            )

            Text(
                text = loginText,
                style = AppTextStyles.H0BoldWhiteTextStyle(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
            )

            Image(
                painter = painterResource(R.drawable.applogoinapp),
                contentDescription = "LogoLogin",
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.TopCenter,
            )
        }

        // A white, elevated card that holds, from top to bottom, the language picker, phone input,
        // start button, social login and privacy text.
        ElevatedCard(
            modifier = Modifier
                .padding(top = 12.dp, start = 24.dp, end = 24.dp)
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 6.dp,
            ),
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 24.dp, start = 24.dp, end = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The background is drawn with the rounded shape directly, and clip applies the
                // same shape to the padded content drawn after it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(shape = ShapeDefaults.Medium, color = MaterialTheme.colorScheme.surfaceVariant)
                        .clip(shape = ShapeDefaults.Medium)
                        .padding(12.dp),
                ) {
                    Text(
                        text = changeLanguageText,
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.H1BoldStyle(),
                        modifier = Modifier
                            .padding(bottom = 6.dp, top = 4.dp)
                            .align(Alignment.CenterHorizontally),
                    )

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                    ) {
                        // Each card gets its own selection flag and callback. Tapping one does not
                        // clear the other here, so the caller must send back updated flags.
                        languageCard(
                            languageName = "Bahasa Indonesia",
                            flagResId = R.drawable.flag_indo,
                            isSelected = indonesiaSelected,
                            onSelected = onChangeIndonesiaLanguage,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        languageCard(
                            languageName = "English",
                            flagResId = R.drawable.flag_usa,
                            isSelected = englishSelected,
                            onSelected = onChangeEnglishLanguage,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                phoneNumberField(
                    phoneNumber = phoneNumber,
                    phoneNumberPlaceHolderText = phoneNumberPlaceHolderText,
                    emptyPhoneErrorText = emptyPhoneErrorText,
                    phoneError = phoneError,
                    onChange = onChangePhoneNumber,
                )

                // The button does no checks of its own. It hands the current phoneNumber
                // parameter, possibly empty, to onLoginButtonClicked and leaves any validation and
                // the phoneError flag to the caller.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 36.dp, start = 36.dp, end = 36.dp)
                        .size(115.dp, 32.dp)
                        .wrapContentSize(Alignment.Center),
                    onClick = {
                        onLoginButtonClicked(phoneNumber)
                    },
                ) {
                    Text(startButtonText)
                }

                socialLoginButtons(
                    orLoginUsingText = orLoginUsingText,
                    haveGooglePlay = haveGooglePlay,
                    onLoginWithFacebookClicked = onLoginWithFacebookClicked,
                    onLoginWithGoogleClicked = onLoginWithGoogleClicked,
                )

                // The whole privacy text is one click target; it is not split into separately
                // linked spans.
                Text(
                    text = privacyPolicyText,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(top = 24.dp, start = 24.dp, end = 24.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable { onPrivacyPolicyClicked() },
                    style = AppTextStyles.labelStyle(),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

/**
 * Draws an "or" divider row and then a row of square login cards. The Facebook card is always
 * composed, while whether the Google card appears depends on haveGooglePlay, so the row holds one
 * or two cards.
 */
@Composable
fun socialLoginButtons(
    orLoginUsingText: String,
    haveGooglePlay: Boolean,
    onLoginWithFacebookClicked: () -> Unit,
    onLoginWithGoogleClicked: () -> Unit,
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both dividers carry weight 1, so they split the width left after the label equally
            // and keep the label centered.
            HorizontalDivider(modifier = Modifier.weight(1f))
            // uppercase() uses the root locale, so "or login using" becomes "OR LOGIN USING"
            // whatever the device language.
            Text(
                text = orLoginUsingText.uppercase(),
                modifier = Modifier.padding(horizontal = dimensionResource(2131166022)),
                style = AppTextStyles.bodyStyle(),
            )
            HorizontalDivider(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(dimensionResource(2131166026)))
        // SpaceEvenly puts equal gaps before, between and after the cards. A single card sits
        // centered, and two cards get three equal gaps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            ElevatedCard(
                modifier = Modifier
                    .height(52.dp)
                    .width(52.dp)
                    .clickable { onLoginWithFacebookClicked() }
                    .testTag("elevatedCardLoginFacebook"),
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_facebook),
                    contentDescription = null,
                )
            }
            if (!haveGooglePlay) ElevatedCard(
                modifier = Modifier
                    .height(52.dp)
                    .width(52.dp)
                    .clickable { onLoginWithGoogleClicked() }
                    .testTag("elevatedCardLoginGoogle"),
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_google),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Builds the phone input row: a fixed 132 dp country code field that cannot take focus or clicks,
 * a spacer, and the phone field filling the rest of the width.
 */
@Composable
fun phoneNumberField(
    phoneNumber: String,
    phoneNumberPlaceHolderText: String,
    emptyPhoneErrorText: String,
    phoneError: Boolean,
    onChange: (String) -> Unit,
) = Row {
    // Read-only country code field
    ReviewTextField(
        modifier = Modifier
            .width(132.dp)
            .focusable(enabled = false, interactionSource = null)
            .clickable(enabled = false) {}
            .testTag("filledTextFieldCountryCode"),
        label = stringResource(2131952047),
        leadingIcon = 2131231071,
        trailingIcon = 2131230968,
    )
    Spacer(modifier = Modifier.width(dimensionResource(2131166029)))
    // weight(1f) gives this field all the width left after the 132 dp field and the spacer.
    // supportingText is emptyPhoneErrorText only while phoneError is true and null otherwise, so
    // the message is passed exactly when the error flag is. The Number keyboard type is only a
    // hint to the input method and does not filter the text.
    ReviewTextField(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .testTag("textFilledPhoneNumberLogin"),
        value = phoneNumber,
        placeholder = phoneNumberPlaceHolderText,
        onValueChange = { onChange(it) },
        isError = phoneError,
        supportingText = emptyPhoneErrorText.takeIf { phoneError },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}
