/*
 * An activity that hosts a Compose edit-profile screen over EditProfileViewModel. onCreate sets
 * the content first and then launches LoadProfileStateAction, so the screen first draws the
 * default EditProfileUiState until that load updates it. The screen collects the view model's
 * state flow and reacts to its flags. Effects keyed on the navigation, picker and error flags
 * start their launchers, and boolean flags decide which dialogs show. User input and dialog
 * buttons flow back through ProfileActionHandler variants, update calls launched in
 * viewModelScope, or direct profileState.update copies.
 */
package com.selvinor.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ComposeDialogBuilder
import editprofile.LoadProfileStateAction
import kotlinx.coroutines.launch
import app.ui.EditProfileContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import editprofile.ProfileActionHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import editprofile.ClearFlagHUpdate
import editprofile.ClearFlagJUpdate
import editprofile.launchFacebookLoginSuspend
import editprofile.launchGoogleLoginSuspend
import editprofile.launchOnBoardingSuspend
import editprofile.launchOtpSuspend
import navigation.LoginNavigation
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.ui.window.Dialog
import editprofile.ProfileBottomSheetContent
import editprofile.ProfileResultUpdate
import editprofile.ResetValidationUpdate
import editprofile.BirthdatePickerLauncher
import editprofile.ClearStatusUpdate
import editprofile.ClearLoadingUpdate
import editprofile.LoadFacebookNameUpdate
import editprofile.ProfileStateLoadCoroutine
import editprofile.ProfileStateResetCoroutine
import app.dialog.DialogHelper
import kotlinx.coroutines.flow.update

@AndroidEntryPoint
class EditProfileActivity : CustomActivity() {

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this activity,
     * so the same state survives configuration changes.
     */
    val viewModel: EditProfileViewModel by viewModels()

    /** The navigation handle that the screens opened from here (linking, OTP, onboarding) need injected first. */
    lateinit var profileNavigation: LoginNavigation

    /**
     * Reading profileNavigation before this assignment runs throws
     * UninitializedPropertyAccessException, since it is lateinit.
     */
    override fun inject() {
        super.inject()
        profileNavigation = LoginNavigation(0)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContent { EditProfileScreen() }
        val model = viewModel
        // The load runs in viewModelScope rather than the activity's scope, so a configuration
        // change does not cancel it.
        model.viewModelScope.launch(block = LoadProfileStateAction(model))
    }

    /**
     * The edit profile form ([EditProfileContent]) over the view model's state: typed name, phone number and email go
     * to the state through [ProfileActionHandler], and save submits it; a new phone number goes on to the OTP screen.
     * The birthdate is picked from a calendar, and errors show in a dialog. A Facebook or Google row links that account
     * through its sign-in screen (the profile reloads when it comes back linked), or unlinks it once confirmed. A saved
     * profile and a linked account are confirmed in a dialog. Delete account asks for a reason
     * ([ProfileBottomSheetContent]), then deletes it and starts over at the onboarding screen.
     */
    @Composable
    fun EditProfileScreen() {
        // The State object is kept as well as its delegated value, so the launchers and the bottom
        // sheet get the State and can read its current value when they run, not the snapshot from
        // this composition.
        val uiState = viewModel.mutableProfileState.collectAsState()
        val state by uiState
        // One launcher serves both the Facebook and the Google linking effects, so its result
        // callback, ProfileActionHandler variant 1, receives the result of either sign-in.
        // remember(this) keeps the same callback across recompositions.
        val linking = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), remember(this) { ProfileActionHandler(this, 1) })
        // Each effect runs on first composition and again whenever its key flag changes value,
        // cancelling the previous run. For example, goToOtp changing from false to true restarts
        // launchOtpSuspend.
        LaunchedEffect(state.goToFacebookLinking) { launchFacebookLoginSuspend(this@EditProfileActivity, linking, uiState) }
        LaunchedEffect(state.goToGoogleLinking) { launchGoogleLoginSuspend(this@EditProfileActivity, linking, uiState) }
        LaunchedEffect(state.goToOtp) { launchOtpSuspend(uiState, this@EditProfileActivity) }
        LaunchedEffect(state.goToOnBoard) { launchOnBoardingSuspend(uiState, this@EditProfileActivity) }
        LaunchedEffect(state.showDatePicker) { BirthdatePickerLauncher(uiState, this@EditProfileActivity)() }
        LaunchedEffect(state.isError) {
            // A null error ends the effect without a dialog. This covers the first composition and
            // the change back to null after the dialog is cleared.
            val error = state.isError ?: return@LaunchedEffect
            // The positive and dismiss callbacks are the same lambda, so either button launches
            // ClearStatusUpdate.
            val dismiss = { viewModel.viewModelScope.launch { ClearStatusUpdate(viewModel) }; Unit }
            DialogHelper.showResultWithDefaults(this@EditProfileActivity, supportFragmentManager, error, dismiss, dismiss)
        }
        // The birthdate value and its error flag go into the gender parameters. Email is never
        // marked invalid here, and the Google toggle is hidden when isHuaweiOs is true.
        EditProfileContent(
            name = state.name,
            phoneNumber = state.phoneNumber,
            email = state.email,
            gender = state.birthdate,
            isNameInvalid = state.isNameError,
            isEmailInvalid = false,
            isGenderInvalid = state.isBirthdateError,
            isShowGoogleToggle = !state.isHuaweiOs,
            facebookUserName = state.facebookUserName,
            isFacebookLinked = state.isFacebookLinked,
            onFacebookToggleClicked = { viewModel.viewModelScope.launch { ClearFlagHUpdate(viewModel) } },
            googleUserName = state.googleUserName,
            isGoogleLinked = state.isGoogleLinked,
            onGoogleToggleClicked = { viewModel.viewModelScope.launch { ClearFlagJUpdate(viewModel) } },
            onNavigationBackClick = { finish() },
            onNameChanged = remember(this) { ProfileActionHandler(this, 2) },
            onPhoneNumberChanged = remember(this) { ProfileActionHandler(this, 3) },
            onEmailChanged = remember(this) { ProfileActionHandler(this, 4) },
            onBirthdateClicked = { viewModel.profileState.update { it.copy(showDatePicker = true) } },
            onDeleteAccountClicked = { viewModel.viewModelScope.launch { ProfileResultUpdate(viewModel) } },
            onSaveClicked = { viewModel.submitProfile() },
        )
        // Confirming runs ClearLoadingUpdate and then LoadFacebookNameUpdate, in that order,
        // inside one coroutine. Cancelling runs only ClearLoadingUpdate.
        DialogHelper.MessageDialog(
            state.showUnlinkFacebookWarning, stringResource(R.string.unlink_facebook_message), stringResource(R.string.disconnect),
            { viewModel.viewModelScope.launch { ClearLoadingUpdate(viewModel); LoadFacebookNameUpdate(viewModel) } },
            { viewModel.viewModelScope.launch { ClearLoadingUpdate(viewModel) } },
        )
        // Confirming resets and then reloads inside one coroutine, so the load starts only after
        // the reset has returned. Cancelling only resets.
        DialogHelper.MessageDialog(
            state.showUnlinkGoogleWarning, stringResource(R.string.unlink_google_message), stringResource(R.string.disconnect),
            { viewModel.viewModelScope.launch { ProfileStateResetCoroutine(viewModel)(); ProfileStateLoadCoroutine(viewModel)() } },
            { viewModel.viewModelScope.launch { ProfileStateResetCoroutine(viewModel)() } },
        )
        // There is no confirm action. Dismissing copies showEditSuccess back to false, which hides
        // the dialog on the next recomposition.
        DialogHelper.MessageDialog(
            state.showEditSuccess, stringResource(R.string.edit_profile_saved), stringResource(R.string.edit_profile),
            null, { viewModel.profileState.update { it.copy(showEditSuccess = false) } },
        )
        DialogHelper.MessageDialog(
            state.showLinkingSuccess, stringResource(R.string.account_linked), stringResource(R.string.account_linking),
            null, { viewModel.profileState.update { it.copy(showLinkingSuccess = false) } },
        )
        // Only the first element of the pair controls whether the reason dialog shows. Its
        // dismissal launches ResetValidationUpdate.
        if (state.showDeleteAccountReason.first) {
            Dialog(onDismissRequest = { viewModel.viewModelScope.launch { ResetValidationUpdate(viewModel) } }) {
                // The sheet content is remembered per activity and receives uiState, so it reads
                // the live state rather than this composition's snapshot.
                Surface { Column { with(remember(this@EditProfileActivity) { ProfileBottomSheetContent(this@EditProfileActivity, uiState, 0) }) { invoke() } } }
            }
        }
    }
}
