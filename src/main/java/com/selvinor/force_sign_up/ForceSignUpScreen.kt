/*
 * Draws a centred, padded column inside a Surface with a title, a message and two full-width
 * buttons, taking every string and spacing from resources. Both buttons act on the
 * ForceSignUpActivity passed in, and both end by finishing it, so this prompt never stays under
 * whatever it opens.
 */
package com.selvinor.force_sign_up

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.core.PrimaryButton
import app.core.SecondaryButton
import com.selvinor.login.LoginActivity

/**
 * Tells a guest that the feature needs an account: sign up (the login screen, which opens a new
 * account for a new number) or go back.
 */
@Composable
fun ForceSignUpScreen(activity: ForceSignUpActivity) {
    Surface {
        // Arrangement.Center with fillMaxSize keeps the whole group vertically centred at any
        // screen height, and TextAlign.Center also centres the wrapped lines of both texts.
        Column(
            modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.spacing_default)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.force_sign_up_title),
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            Text(
                text = stringResource(R.string.force_sign_up_message),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_large)))
            // UI tests find the two buttons by these test tags, so renaming a tag breaks those
            // lookups.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().testTag("buttonForceSignUp"),
                text = stringResource(R.string.force_sign_up_button),
            ) {
                // The login screen is started before this activity finishes. Finishing takes the
                // prompt off the back stack, so pressing back on the login screen does not land
                // here again.
                LoginActivity.start(activity)
                activity.finish()
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            // Later only closes the prompt and starts nothing, so the user returns to whatever was
            // under it.
            SecondaryButton(
                modifier = Modifier.fillMaxWidth().testTag("buttonForceSignUpLater"),
                text = stringResource(R.string.force_sign_up_later),
            ) { activity.finish() }
        }
    }
}
