/*
 * Renders a referral screen where the user enters a promotion code and confirms it with an OK
 * button. ReferralContent owns the code text in saveable state, lets the incoming UI state prefill
 * it, and enables the button only while the text is not blank. PromotionCodeField edits that same
 * state object directly. getWorkManager hands back the WorkManager instance for a context.
 */
@file:JvmName("ReferralPromotionScreen")

package app.core

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.work.WorkManager
import app.compose.screens.ReferralUiState

@Composable
fun ReferralContent(
    referralUiState: ReferralUiState,
    onInsertPromotionCodeOkClicked: (String) -> Unit,
) {
    // Both what the user types and any prefilled code land in this one state, and rememberSaveable
    // keeps it across configuration changes.
    val referralCode = rememberSaveable { mutableStateOf("") }
    // The flag is set inside an effect rather than during composition, so it starts as false and
    // catches up one frame after each edit.
    val formValid = rememberSaveable { mutableStateOf(false) }
    val code = referralCode.value

    // Keyed on the current text, so it reruns on every edit; for example "  " keeps the button
    // disabled, while " A1" enables it.
    LaunchedEffect(code) {
        formValid.value = referralCode.value.isNotBlank()
    }
    // When the UI state brings a non-null code, it overwrites whatever was typed; null leaves the
    // field alone. It runs again only when that code changes.
    LaunchedEffect(referralUiState.promotionCode) {
        referralUiState.promotionCode?.let { referralCode.value = it }
    }

    Surface {

        Column {

            PromotionCodeField(referralCode)

            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                enabled = formValid.value,
                onClick = { onInsertPromotionCodeOkClicked(referralCode.value) },
            ) {
                Text(stringResource(android.R.string.ok), textAlign = TextAlign.Center)
            }
        }
    }
}

@Composable
fun PromotionCodeField(referralCode: MutableState<String>) {
    // The field is never shown in its error state here.
    val isError = false
    // Writes each keystroke straight into the caller's state, which recomposes ReferralContent and
    // retriggers its validity effect.
    ReviewTextField(
        modifier = Modifier.fillMaxWidth().testTag("filledTextFieldPromotionCode"),
        value = referralCode.value,
        errorMessage = if (isError) stringResource(2131952473) else null,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        label = stringResource(2131952473),
        onValueChange = { referralCode.value = it },
        isError = isError,
        singleLine = true,
    )
}

fun getWorkManager(context: Context): WorkManager {
    return WorkManager.getInstance(context)
}
