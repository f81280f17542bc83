/*
 * Shows the referral code from the view model's state and offers three buttons for it: copy,
 * share, and one labelled with the invite terms. The code is read again on each state emission, so
 * the shown text, the copied value and the share message follow the latest state. The screen casts
 * its context to ReferralLearnMoreActivity in two places, so it must be hosted by that activity.
 */
package com.selvinor.referral.ui.learn_more

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.core.Button2
import app.core.ButtonSecondary
import app.core.TopBar
import app.compose.factory.ActionThunk
import app.compose.screens.ActivityFinisherFunction
import app.startup.Button2 as AppTheme

/**
 * How inviting friends works, with the user's referral code to copy or to share, and the way to
 * the invite terms; the code shows once fetchReferralCode has read it.
 */
@Composable
fun ReferralLearnMoreScreen(viewModel: LearnMoreViewModel) {
    // A null referralCodeEvent becomes an empty string, so until the code is read the text is
    // blank and copy or share would carry no code.
    val code = viewModel.uiState.collectAsState().value.referralCodeEvent.orEmpty()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // The message is formatted with the code during composition, so Share sends the code from the
    // last recomposition.
    val shareMessage = stringResource(app.R.string.referral_share_message, code)
    AppTheme.AppTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            // The cast throws if the context is not a ReferralLearnMoreActivity.
            TopBar(title = stringResource(app.R.string.referral_learn_more), onNavigationBackClick = ActivityFinisherFunction(context as ReferralLearnMoreActivity, 1))
            Text(text = stringResource(app.R.string.referral_learn_more_body), modifier = Modifier.padding(16.dp))
            Text(text = code, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.headlineSmall)
            Button2(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), text = stringResource(app.R.string.sign_copy_bonus)) {
                // Copies only the bare code, while Share sends the formatted message.
                clipboard.setText(AnnotatedString(code))
            }
            ButtonSecondary(modifier = Modifier.fillMaxWidth().padding(16.dp), text = stringResource(app.R.string.share)) {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareMessage)
                // createChooser makes the system show its app picker on every share instead of
                // going straight to a remembered default app.
                context.startActivity(Intent.createChooser(send, null))
            }
            ButtonSecondary(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), text = stringResource(app.R.string.invite_and_earn_tnc)) {
                // A new ActionThunk is built and invoked on each click, with kind 6.
                ActionThunk(context as ReferralLearnMoreActivity, 6)()
            }
        }
    }
}
