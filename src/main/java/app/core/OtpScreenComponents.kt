/*
 * Builds the Compose parts of a one-time-code entry screen. These are a resend section that shows
 * either a countdown or two send buttons, a single digit box with an underline and a blinking
 * cursor slot, and a text field that reports what the user types. A full-screen entry point hands
 * every value and callback to OtpScreenContent. The caller owns the otp string: these composables
 * only render it and report edits through onOtpFieldChange, so the caller must feed each change
 * back for the screen to update.
 */
package app.core

import android.text.format.DateUtils
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppColors
import app.compose.blink
import app.compose.CountdownLoop
import app.compose.CardContentComposable
import app.compose.OtpScreenContent
import app.compose.TimerRestartLambda
import app.components.AppButton
import app.components.AppOutlinedButton
import android.view.ViewGroup
import app.widget.WrapperView

object OtpScreenComponents {

    @Composable
    fun ResendOptions(
        resendEnabled: Boolean,
        otpTypeReversedText: String,
        onTimerUpdate: () -> Unit,
        onMessageButtonClicked: () -> Unit,
        onWhatsappButtonClicked: () -> Unit
    ) {
        // The context is needed because these two strings take format arguments; the else branch
        // has no arguments and uses stringResource directly.
        val context = LocalContext.current
        // rememberSaveable keeps the remaining count across configuration changes such as
        // rotation. Starting at 0 means the resend buttons show until something sets a positive
        // value.
        val countdownTimer = rememberSaveable { mutableLongStateOf(0L) }

        // Keyed on resendEnabled, so the effect is cancelled and relaunched whenever that flag
        // flips. The shared counter state is passed in so the returned lambda can act on it.
        LaunchedEffect(resendEnabled) {
            TimerRestartLambda(resendEnabled, onTimerUpdate, countdownTimer)()
        }

        // Keyed on the counter's current value, so every change cancels the running effect and
        // starts a new one from the new value.
        LaunchedEffect(countdownTimer.longValue) {
            CountdownLoop(countdownTimer)()
        }

        // Any positive count shows the wait text; zero or a negative count shows the buttons.
        if (countdownTimer.longValue > 0L) {
            // formatElapsedTime reads its argument as seconds, so a count of 125 renders as 02:05
            // inside the resource's format string.
            Text(
                text = context.getString(R.string.tag_resend_otp_in).format(
                    DateUtils.formatElapsedTime(
                        countdownTimer.longValue
                    )
                ),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))

            Text(
                text = context.getString(R.string.tag_enter_otp_in_box).format(otpTypeReversedText),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            Text(
                text = stringResource(R.string.tag_resend_otp),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons use weight(1f), so they split the row's width equally around the
                // spacer. Only this one is given a fixed 48dp height.
                AppOutlinedButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(48.dp)
                        .testTag("SelvinorOutlinedButtonOtpScreenMessage"),
                    text = stringResource(R.string.tag_send_verification_code),
                    leftIcon = R.drawable.ic_telegram,
                    onClick = onMessageButtonClicked
                )

                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_medium)))

                AppButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .testTag("SelvinorButtonOtpScreenWhatsapp"),
                    text = stringResource(R.string.tag_send_verification_code_wa),
                    leftIcon = R.drawable.ic_whatsapp_simple,
                    onClick = onWhatsappButtonClicked
                )
            }
        }
    }

    @Composable
    fun OtpDigitBox(index: Int, otp: String) {
        // Both states are reassigned or driven elsewhere: showCursor is recomputed from index and
        // otp on every composition, so its saved value never outlives a recomposition.
        val showCursor = rememberSaveable { mutableStateOf(false) }
        val isFocused = rememberSaveable { mutableStateOf(false) }

        // A constant key makes this run once when the box enters composition, not on each
        // recomposition. The isFocused state it receives drives the cursor's visibility.
        LaunchedEffect(true) {
            blink(isFocused)
        }

        // The cursor sits on the first empty box. With otp "123", only the box at index 3 shows
        // it.
        showCursor.value = (index == otp.length)

        // With otp "123", index 1 gives "2", index 3 gives "" with the cursor, and index 4 gives
        // "" without it.
        val char = when {
            index == otp.length -> ""
            index < otp.length -> otp[index].toString()
            else -> ""
        }

        Column(
            modifier = Modifier
                .height(56.dp)
                .width(40.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(1.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = char,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge
                )
                // The zero-millisecond fades make the cursor appear and disappear instantly each
                // time isFocused changes, rather than fading.
                if (showCursor.value) {
                    androidx.compose.animation.AnimatedVisibility(
                        visible = isFocused.value,
                        enter = fadeIn(animationSpec = tween(durationMillis = 0)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 0))
                    ) {
                        Box(
                            modifier = Modifier
                                .width(StyleComponents.otpBoxWidth)
                                .height(StyleComponents.otpCursorHeight)
                        )
                    }
                }
            }
            // Underline below the digit
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(AppColors.otpUnderline, RectangleShape)
            )
        }

        // Gap after every box except the last one
        if (index < 5) {
            // The last index is fixed at 5, so this counts on six boxes indexed 0 to 5. Any box
            // with index 5 or higher gets no trailing gap.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.otp_digit_spacing)))
        }
    }

    @Composable
    fun OtpTextField(
        modifier: Modifier = Modifier,
        otp: String,
        onOtpFieldChange: (String) -> Unit,
        onKeyboardDone: () -> Unit
    ) {
        // The selection is rebuilt at the end of the text on every recomposition, so the caret
        // cannot stay anywhere else. Edits go to the caller unfiltered, so any length or digit
        // limits must be applied there.
        BasicTextField(
            value = TextFieldValue(text = otp, selection = TextRange(otp.length, otp.length)),
            onValueChange = { onOtpFieldChange(it.text) },
            modifier = modifier,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onKeyboardDone() }),
            maxLines = 1,
            decorationBox = {
                CardContentComposable(otp, 0)(it, currentComposer, 0)
            }
        )
    }

    // Composable for OTP verification content
    @Composable
    fun OtpVerificationContent(
        phoneNumber: String,
        sendToText: String,
        isLoading: Boolean,
        otp: String,
        isWhatsAppOptionAvailable: Boolean,
        otpTypeReversedText: String,
        onOtpFieldChange: (String) -> Unit,
        onKeyboardDone: () -> Unit,
        onMessageButtonClicked: () -> Unit,
        onWhatsappButtonClicked: () -> Unit,
        onNavigationBackClick: () -> Unit,
        onResendClick: (() -> Unit)? = null
    ) {
        // A null onResendClick is replaced with an empty lambda, so tapping resend then does
        // nothing.
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            // Arguments are passed by position and in a different order from this function's
            // parameters, with phoneNumber and isLoading last. Any change to OtpScreenContent's
            // parameter order must be matched here.
            OtpScreenContent(
                sendToText,
                otp,
                onOtpFieldChange,
                onKeyboardDone,
                isWhatsAppOptionAvailable,
                otpTypeReversedText,
                onResendClick ?: {},
                onMessageButtonClicked,
                onWhatsappButtonClicked,
                onNavigationBackClick,
                phoneNumber,
                isLoading
            )(currentComposer, 0)
        }
    }

    /**
     * Builds a WrapperView from the three views exactly as given; this is plain View code with no
     * Compose state.
     */
    fun createViewWrapper(
        structure: ViewGroup,
        view: View,
        otherView: View
    ): WrapperView {
        return WrapperView(structure, view, otherView)
    }
}
