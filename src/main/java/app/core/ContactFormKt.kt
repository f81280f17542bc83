/*
 * Builds a contact-creation screen. CreateScreen reads the name, email and error flags from a
 * CreateCyteRenUiState and passes them, along with the change callbacks, to ContactFields, which
 * wraps CyteRenFormContent in a Surface. The screen keeps no state of its own, so the fields show
 * only what uiState holds. Edits and the create click go back to the caller through the callbacks
 * and appear only once an updated uiState is supplied. The file also defines a line-height helper
 * for integer font metrics.
 */
@file:JvmName("ContactFormKt")

package app.core

import android.graphics.Paint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cyteren.CreateCyteRenUiState
import app.cyteren.CyteRenFormContent

@Composable
fun ContactFields(
    modifier: Modifier,
    name: String,
    email: String,
    onNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    isNameError: Boolean,
    isEmailError: Boolean,
) {
    Surface {
        CyteRenFormContent(
            modifier = modifier,
            isNameError = isNameError,
            fullName = name,
            onFullNameChange = onNameChanged,
            isPhoneError = isEmailError,
            phone = email,
            onPhoneChange = onEmailChanged
        )
    }
}

@Composable
fun CreateScreen(
    uiState: CreateCyteRenUiState,
    onNavigationBack: () -> Unit,
    onButtonCreateClicked: () -> Unit,
    onNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit
) {
    // The Scaffold's padding reaches the fields through the modifier, so they sit between the back
    // button at the top and the full-width button at the bottom.
    Scaffold(
        topBar = {
            IconButton(onClick = onNavigationBack) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        bottomBar = {
            Button(onClick = onButtonCreateClicked, modifier = Modifier.fillMaxWidth()) {
            }
        },
        content = { paddingValues ->
            ContactFields(
                modifier = Modifier.padding(paddingValues),
                name = uiState.fullName,
                email = uiState.email,
                onNameChanged = onNameChanged,
                onEmailChanged = onEmailChanged,
                isNameError = uiState.isFieldNameError,
                isEmailError = uiState.isFieldEmailError
            )
        },
    )
}

/**
 * Ascent is negative (above the baseline) and descent is positive, so their difference is the full
 * line height: an ascent of -30 and a descent of 8 give 38.
 */
fun Paint.FontMetricsInt.lineHeight(): Int = descent - ascent
