/*
 * Builds stateless Compose screens for editing a profile and deleting an account. Every value
 * comes in as a parameter and every user action goes out through a callback, so the caller owns
 * all state and decides what each tap does. EditProfileContent nests EditPersonalInfoFields, one
 * or two LinkedAccountItem rows and DeleteAccountButton, whose click is passed on as
 * onDeleteAccountClicked. DeleteReasonsDialog lists DeleteAccountReasonItem rows against the
 * selection and notes held in DeleteAccountUiState. WalletImagesSection shows texts and remote
 * images above cancel and continue buttons.
 */
@file:JvmName("DeleteAccountScreens")

package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.PrimaryButton
import app.core.SecondaryButton
import app.ui.profile.DeleteAccountUiState
import editprofile.SelectDeleteReasonModel
import coil.compose.AsyncImage

// Raw numbers below are compiled resource ids (strings and dimensions).

@Composable
fun WalletImagesSection(
    walletImages: List<String>,
    onChangeClick: () -> Unit,
    onCancelClick: () -> Unit
) {

    // The children stack as three texts, then one image per wallet entry, then the button row. The
    // Column has no padding of its own, so each child repeats the same horizontal inset to line
    // up.
    Column {
        Text(
            text = stringResource(R.string.delete_reuest_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131166022)),
            style = MaterialTheme.typography.displayMedium
        )


        Text(
            text = stringResource(2131951760),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(2131166029))
                .padding(horizontal = dimensionResource(2131166022)),
            style = MaterialTheme.typography.bodyMedium
        )

        // Uses the same inset as the texts above, plus top and bottom spacing from two dimension
        // resources.
        Text(
            text = stringResource(2131952822),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(2131166022), bottom = dimensionResource(2131166029))
                .padding(horizontal = dimensionResource(2131166022)),
            style = MaterialTheme.typography.bodyMedium
        )

        // One AsyncImage is created per string, and Coil loads it with the string as its model. An
        // empty list renders no images and leaves the buttons directly under the texts. Only the
        // height is fixed, at 16dp. align centres each image in the Column, and a null
        // contentDescription means accessibility services skip the images.
        walletImages.forEach { walletImage ->
            AsyncImage(
                model = walletImage,
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = dimensionResource(2131166029))
                    .padding(horizontal = dimensionResource(2131166022))
                    .wrapContentWidth()
                    .height(16.dp)
                    .align(Alignment.CenterHorizontally)
            )

        }


        // Both buttons take weight 1f, so they split the row evenly. The start padding on the
        // continue button makes the gap between them. That button fires onChangeClick.
        Row(
            modifier = Modifier
                .padding(dimensionResource(2131166022))
        ) {
            SecondaryButton(
                text = stringResource(R.string.cancel_txt),
                onClick = onCancelClick,
                modifier = Modifier
                    .weight(1f),

                )
            PrimaryButton(
                text = stringResource(R.string.continue_txt),
                onClick = onChangeClick,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(2131166029)),
            )

        }
    }


}


/**
 * A full-width text acts as the button. clickable comes before padding, so the 16dp vertical
 * padding lies inside the tap area and the whole strip responds. The test tag lets UI tests find
 * it.
 */
@Composable
fun DeleteAccountButton(
    onDeleteClicked: () -> Unit
) {
    Surface {
        Text(
            text = stringResource(R.string.delete_account),
            modifier = Modifier
                .testTag("txtDeleteMyAccount")
                .fillMaxWidth()
                .clickable(onClick = onDeleteClicked)
                .padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
        )
    }
}


/**
 * Shows a scrollable list of reasons, then a notes field, then cancel and OK buttons. Selection is
 * not stored here. Each row compares its value with uiState.selectedReasonValue, and a tap only
 * reports the value through onReasonSelected, so the radio moves only after the caller updates
 * uiState.
 */
@Composable
fun DeleteReasonsDialog(
    reasons: List<SelectDeleteReasonModel>,
    uiState: DeleteAccountUiState,
    onReasonSelected: (String) -> Unit,
    onNotesChanged: (String) -> Unit,
    onCancelClick: () -> Unit,
    onOkClick: () -> Unit,
) {
    LazyColumn {
        // Emits one row per model. No key is given, so rows are identified by their position in
        // the list.
        items(reasons) { reason ->
            DeleteAccountReasonItem(
                modifier = Modifier,
                model = reason,
                selectedReasonValue = uiState.selectedReasonValue,
                onReasonSelected = onReasonSelected
            )
        }
        // The notes field is a separate lazy item after all the reasons, so it scrolls with the
        // list. It shows uiState.reasonNotes, so typed text appears only once the caller stores
        // the value passed to onNotesChanged.
        item {
            OutlinedTextField(
                value = uiState.reasonNotes,
                onValueChange = onNotesChanged,
                modifier = Modifier.fillMaxWidth()
            )
        }
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                SecondaryButton(
                    text = stringResource(R.string.cancel_txt),
                    onClick = onCancelClick,
                    modifier = Modifier
                        .weight(1f),
                )
                // android.R.string.ok is the platform's own OK string, not an app resource.
                PrimaryButton(
                    text = stringResource(android.R.string.ok),
                    onClick = onOkClick,
                    modifier = Modifier
                        .weight(1f),
                )
            }
        }
    }
}

/**
 * Draws the row for one reason. Both the radio button and the whole row call onReasonSelected with
 * model.reasonValue, so a tap anywhere on the row selects it. selected needs an exact match: a
 * reasonValue of "a" is checked when selectedReasonValue is "a", and unchecked when it is "b" or
 * "A".
 */
@Composable
fun DeleteAccountReasonItem(
    modifier: Modifier,
    model: SelectDeleteReasonModel,
    selectedReasonValue: String,
    onReasonSelected: (String) -> Unit,
) {
    // Row click without ripple; the radio button shows the selection
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .testTag("rowDeleteAccountReasonItem")
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onReasonSelected(model.reasonValue) }
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both click paths report the same value, so tapping the 20dp radio or the label behaves
        // identically.
        RadioButton(
            selected = model.reasonValue == selectedReasonValue,
            onClick = { onReasonSelected(model.reasonValue) },
            modifier = Modifier
                .testTag("radioButtonDeleteAccountReasonItem")
                .size(20.dp),
        )

        // fillMaxWidth gives the label the rest of the row, so the clickable area reaches the
        // row's end.
        Text(
            text = model.reasonLabel,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(2131166029), end = dimensionResource(2131166022)),
            style = MaterialTheme.typography.bodyMedium
        )

    }
}

/**
 * Shows the full edit-profile screen in a Scaffold: title and back icon on top, a save button at
 * the bottom, and a scrolling column between. Save is enabled only when name and phone are
 * non-blank and gender is neither null nor blank. For example, name "A", phone "1" and gender null
 * keep it disabled. Email and the three invalid flags do not affect this button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileContent(
    name: String,
    phoneNumber: String,
    email: String,
    gender: String?,
    isNameInvalid: Boolean,
    isEmailInvalid: Boolean,
    isGenderInvalid: Boolean,
    isShowGoogleToggle: Boolean,
    facebookUserName: String,
    isFacebookLinked: Boolean,
    onFacebookToggleClicked: () -> Unit,
    googleUserName: String,
    isGoogleLinked: Boolean,
    onGoogleToggleClicked: () -> Unit,
    onNavigationBackClick: () -> Unit,
    onNameChanged: (String) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onBirthdateClicked: () -> Unit,
    onDeleteAccountClicked: () -> Unit,
    onSaveClicked: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        modifier = Modifier
                            .testTag(
                                "txtEditProfileTitle"
                            ),
                        text = stringResource(id = R.string.edit_profile)
                    )
                },
                navigationIcon = {
                    Icon(
                        modifier = Modifier
                            .testTag("btnEditProflBack")
                            .padding(start = 14.dp)
                            .clickable(onClick = onNavigationBackClick),
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            )
        },
        bottomBar = {
            Button(
                onClick = onSaveClicked,
                enabled = name.isNotBlank() && phoneNumber.isNotBlank() && !gender.isNullOrBlank(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(text = stringResource(R.string.save))
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            // Personal fields come first, then linked accounts, then delete. The Column pads by
            // the Scaffold's paddingValues before it scrolls, so the content stays clear of both
            // bars.
            EditPersonalInfoFields(
                name = name,
                phoneNumber = phoneNumber,
                email = email,
                gender = gender,
                isNameInvalid = isNameInvalid,
                isEmailInvalid = isEmailInvalid,
                isGenderInvalid = isGenderInvalid,
                onNameChanged = onNameChanged,
                onPhoneNumberChanged = onPhoneNumberChanged,
                onEmailChanged = onEmailChanged,
                onBirthdateClicked = onBirthdateClicked,
            )
            // Passing toggleText as null makes the row's button fall back to connect or
            // disconnect, chosen by isLinked.
            LinkedAccountItem(
                ssoUserName = facebookUserName,
                iconRes = R.drawable.ic_facebook_logo,
                isLinked = isFacebookLinked,
                onToggleClicked = onFacebookToggleClicked,
                toggleText = null
            )
            // The Google row is composed only when isShowGoogleToggle is true, while the Facebook
            // row is always shown.
            if (isShowGoogleToggle) {
                LinkedAccountItem(
                    ssoUserName = googleUserName,
                    iconRes = R.drawable.ic_google_logo,
                    isLinked = isGoogleLinked,
                    onToggleClicked = onGoogleToggleClicked,
                    toggleText = null
                )
            }
            DeleteAccountButton(onDeleteClicked = onDeleteAccountClicked)
        }
    }
}

/**
 * Shows four controlled outlined fields in a column. Each field displays the value passed in and
 * forwards edits through its callback. The isError flags only switch name, email and the fourth
 * field to error styling; phone has no flag. gender.orEmpty() turns null into an empty value for
 * the fourth field, and taps on that field go to onBirthdateClicked.
 */
@Composable
fun EditPersonalInfoFields(
    name: String,
    phoneNumber: String,
    email: String,
    gender: String?,
    isNameInvalid: Boolean,
    isEmailInvalid: Boolean,
    isGenderInvalid: Boolean,
    onNameChanged: (String) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onBirthdateClicked: () -> Unit,
) {
    Surface {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            OutlinedTextField(
                value = name,
                onValueChange = onNameChanged,
                isError = isNameInvalid,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = phoneNumber,
                onValueChange = onPhoneNumberChanged,
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = email,
                onValueChange = onEmailChanged,
                isError = isEmailInvalid,
                modifier = Modifier.fillMaxWidth()
            )
            // The Box stacks the overlay over the field. The overlay is declared second, so it is
            // drawn on top and receives the taps.
            Box {
                // readOnly together with an empty onValueChange means this field never edits
                // gender itself.
                OutlinedTextField(
                    value = gender.orEmpty(),
                    onValueChange = {},
                    readOnly = true,
                    isError = isGenderInvalid,
                    modifier = Modifier.fillMaxWidth()
                )
                // Covers the read-only field so a tap reaches the callback, not the field
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable(onClick = onBirthdateClicked)
                )
            }
        }
    }

}

/**
 * Draws one row for a sign-in provider: a 28dp icon, a label and a toggle button. When isLinked is
 * true the label shows ssoUserName, otherwise the not_linked string. The button only calls
 * onToggleClicked, and the row changes only when the caller passes a new isLinked.
 */
@Composable
fun LinkedAccountItem(
    modifier: Modifier = Modifier,
    ssoUserName: String,
    iconRes: Int,
    isLinked: Boolean,
    onToggleClicked: () -> Unit,
    toggleText: String?,
) {
    Surface {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = iconRes),
                modifier = Modifier
                    .width(width = 28.dp)
                    .height(height = 28.dp),
                contentDescription = null
            )

            // weight 1f gives the label all the width left by the icon and the button, which
            // pushes the button to the row's end.
            Text(
                text = if (isLinked) ssoUserName
                else stringResource(R.string.not_linked),
                modifier = Modifier
                    .testTag("txtEditProfileLinkedUserName")
                    .weight(weight = 1f)
                    .padding(start = 8.dp)
            )

            Button(
                onClick = onToggleClicked
            ) {
                Text(
                    text = toggleText ?: if (isLinked) stringResource(R.string.disconnect) else
                        stringResource(R.string.connect)
                )
            }
        }
    }
}
