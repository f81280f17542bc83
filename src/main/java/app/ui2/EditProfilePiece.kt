/*
 * Draws the edit-profile screen of an EditProfileActivity from its view model's uiState and wires
 * each screen callback back to that activity. renderEditProfile reads the state through N7.c_2.q,
 * shows a loading overlay and builds a photo launcher. It then gives each one-shot event field
 * (profile updated, pick photo, take photo, delete account, result) to N_2.d together with a
 * matching effect object. Next it places the save and discard confirmations, photo sheet, date
 * picker, error, info, gender and photo dialogs. Last it formats the birth date and passes every
 * field and callback to EditProfileScreen.render.
 */
package app.ui2

import G0.N_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import H5.O3_2
import androidx.fragment.app.d0_2
import app.dialog.DialogHost
import app.editprofile.ConfirmationEffect
import app.editprofile.EditProfileAction
import app.editprofile.EditProfileCallback
import app.editprofile.EditProfileDialogContent
import editprofile.EditProfileUiState
import app.editprofile.PickPhotoEffect
import app.editprofile.ProfileUpdatedEffect
import app.editprofile.ResultEffect
import app.editprofile.TakePhotoEffect
import app.loading.LoadingIndicators
import app.screens.EditProfileScreen
import cg.q_2
import cg.t_2
import com.selvinor.profile.EditProfileActivity
import app.onboarding.l0_2
import kotlin.reflect.KFunction

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object EditProfilePiece {

    /**
     * Takes the activity as target, the composer and a flags value, all as Any?, and returns Unit;
     * a cast throws ClassCastException if an argument has another type.
     */
    fun renderEditProfile(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        // Skip test: with changedArg 6, 6 and 3 is 2, so if composer.x() is also true only
        // composer.K() runs and nothing below is drawn; with 7, 7 and 3 is 3 and the body runs.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as EditProfileActivity
            // Every field below is read as uiState.value cast to EditProfileUiState; a value of
            // any other type throws at its first cast.
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            LoadingIndicators.overlay.show(48, composer, (uiState.value as EditProfileUiState).isLoading)
            val photoContract = d0_2(3)
            // Each block like this has the same shape: the value from G is used as is unless
            // h(activity) is true or it is the k_2.a value, and only then is a new
            // EditProfileCallback built and passed to a0. Each Q call with its fixed number is
            // followed by p(false).
            composer.Q(-61872434)
            var changed = composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 1)
                composer.a0(remembered)
            }
            val onPhotoResult = remembered as (Any?) -> Unit
            composer.p(false)
            // The launcher comes from the d0_2(3) contract and the callback above. It is also an
            // input to the pick and take photo blocks below, so those rebuild their effects when
            // h(photoLauncher) is true.
            val photoLauncher = O3_2.a(photoContract, onPhotoResult, composer)
            val profileUpdated = (uiState.value as EditProfileUiState).profileUpdated
            composer.Q(-61862046)
            // Effect blocks also test the uiState holder with f, so a new holder yields a new
            // ProfileUpdatedEffect; N_2.d then gets profileUpdated together with that effect.
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ProfileUpdatedEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onProfileUpdated = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, profileUpdated, onProfileUpdated)
            val pickPhotoEvent = (uiState.value as EditProfileUiState).pickPhotoEvent
            composer.Q(-61857088)
            // Pick and take photo check the same three inputs but have separate blocks and
            // separate effect objects, each paired with its own event field.
            changed = composer.f(uiState) or composer.h(activity) or composer.h(photoLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = PickPhotoEffect(activity, photoLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onPickPhoto = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, pickPhotoEvent, onPickPhoto)
            val takePhotoEvent = (uiState.value as EditProfileUiState).takePhotoEvent
            composer.Q(-61847300)
            changed = composer.f(uiState) or composer.h(activity) or composer.h(photoLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = TakePhotoEffect(activity, photoLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onTakePhoto = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, takePhotoEvent, onTakePhoto)
            val showSaveConfirmation = (uiState.value as EditProfileUiState).showSaveConfirmation
            // The dialog text comes from a resource id through l0_2.i; the save dialog uses
            // EditProfileAction numbers 12 for confirm and 13 for dismiss and is shown by
            // showSaveConfirmation.
            val saveConfirmationText = l0_2.i(2131951849, composer)
            composer.Q(-61834168)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 12)
                composer.a0(remembered)
            }
            val onSaveConfirm = remembered as () -> Unit
            composer.p(false)
            composer.Q(-61831371)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 13)
                composer.a0(remembered)
            }
            val onSaveDismiss = remembered as () -> Unit
            composer.p(false)
            // Arguments run 0, composer, text, confirm, dismiss, flag; the discard dialog below
            // uses the same call with numbers 14 and 3.
            activity.confirmationDialog(0, composer, saveConfirmationText, onSaveConfirm, onSaveDismiss, showSaveConfirmation)
            val showDiscardConfirmation = (uiState.value as EditProfileUiState).showDiscardConfirmation
            val discardConfirmationText = l0_2.i(2131951850, composer)
            composer.Q(-61822362)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 14)
                composer.a0(remembered)
            }
            val onDiscardConfirm = remembered as () -> Unit
            composer.p(false)
            composer.Q(-61819629)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 3)
                composer.a0(remembered)
            }
            val onDiscardDismiss = remembered as () -> Unit
            composer.p(false)
            activity.confirmationDialog(0, composer, discardConfirmationText, onDiscardConfirm, onDiscardDismiss, showDiscardConfirmation)
            activity.photoSheet(0, composer, (uiState.value as EditProfileUiState).photoSheetState)
            activity.datePicker(0, composer, (uiState.value as EditProfileUiState).datePickerState)
            val deleteAccountEvent = (uiState.value as EditProfileUiState).deleteAccountEvent
            composer.Q(-61810480)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ConfirmationEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onDeleteAccountEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, deleteAccountEvent, onDeleteAccountEvent)
            val resultEvent = (uiState.value as EditProfileUiState).resultEvent
            composer.Q(-61803286)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ResultEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onResultEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, resultEvent, onResultEvent)
            val dialogs = DialogHost
            // hasError and error both come from the error field, so the flag is true exactly when
            // error is non-null; dismissing runs EditProfileAction number 4.
            val hasError = (uiState.value as EditProfileUiState).error != null
            val error = (uiState.value as EditProfileUiState).error
            composer.Q(-61783867)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 4)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            // infoDialog is a pair whose first item is cast to Boolean and second to String; other
            // types throw here.
            activity.infoDialog(
                (uiState.value as EditProfileUiState).infoDialog.first as Boolean,
                (uiState.value as EditProfileUiState).infoDialog.second as String,
                composer,
                0
            )
            composer.Q(-61772685)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 5)
                composer.a0(remembered)
            }
            val onGenderDialogDismiss = remembered as () -> Unit
            composer.p(false)
            // The gender dialog is shown by genderDialog.first and dismissed through action number
            // 5; its body is EditProfileDialogContent with 0, wrapped by O0.h_2.b under a fixed
            // key.
            I8.i_2.s(
                null, onGenderDialogDismiss, (uiState.value as EditProfileUiState).genderDialog.first as Boolean, false,
                O0.h_2.b(-1554249252, EditProfileDialogContent(activity, uiState, 0), composer), composer, 24576, 9
            )
            composer.Q(-61742120)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 6)
                composer.a0(remembered)
            }
            val onPhotoDialogDismiss = remembered as () -> Unit
            composer.p(false)
            val showPhotoDialog = (uiState.value as EditProfileUiState).photoDialog.first as Boolean
            // The photo dialog repeats the gender dialog's call with action number 6,
            // photoDialog.first and content number 1; 24576 and 9 are passed unchanged in both.
            val photoDialogContent = O0.h_2.b(546641875, EditProfileDialogContent(activity, uiState, 1), composer)
            I8.i_2.s(null, onPhotoDialogDismiss, showPhotoDialog, false, photoDialogContent, composer, 24576, 9)
            val name = (uiState.value as EditProfileUiState).name
            val email = (uiState.value as EditProfileUiState).email
            val phoneNumber = (uiState.value as EditProfileUiState).phoneNumber
            var birthDate = (uiState.value as EditProfileUiState).birthDate
            // An empty birth date skips all parsing and reaches the screen as an empty string.
            if (birthDate.length != 0) {
                // A plain date is first widened to a UTC timestamp so both forms parse the same way.
                if (Regex("^\\d{4}-\\d{2}-\\d{2}$").matches(birthDate)) {
                    // Example: "1990-05-17" matches, is parsed with a yyyy-MM-dd formatter,
                    // combined with cg.h_2.X and written back in the yyyy-MM-dd'T'HH:mm:ss'Z'
                    // pattern; a string that does not match goes to the parse below unchanged.
                    val date = cg.f_2.A(birthDate, eg.b_2.b("yyyy-MM-dd"))
                    val dateTime = cg.g_2.t(date, cg.h_2.X)
                    birthDate = eg.b_2.b("yyyy-MM-dd'T'HH:mm:ss'Z'").a(dateTime)
                }
                try {
                    // The string is parsed, placed in the zone from q_2.q() and formatted as dd
                    // MMM yyyy, so the day shown is the one in that zone.
                    val instant = cg.e_2.r(birthDate)
                    val zone = q_2.q()
                    val zonedDateTime = t_2.o(instant, zone)
                    birthDate = eg.b_2.b("dd MMM yyyy").a(zonedDateTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                    birthDate = ""
                }
            }
            val gender = (uiState.value as EditProfileUiState).gender
            val isEmailVerified = (uiState.value as EditProfileUiState).isEmailVerified
            val isPhoneVerified = (uiState.value as EditProfileUiState).isPhoneVerified
            val isSaveEnabled = (uiState.value as EditProfileUiState).isSaveEnabled
            val isNameEditable = (uiState.value as EditProfileUiState).isNameEditable
            val photoUrl = (uiState.value as EditProfileUiState).photoUrl
            val isPhotoLoading = (uiState.value as EditProfileUiState).isPhotoLoading
            val isEmailEditable = (uiState.value as EditProfileUiState).isEmailEditable
            composer.Q(-61699294)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // Back is a bound reference to activity.finish, built under the same check and
                // later cast to () -> Unit for onBack.
                remembered = activity::finish
                composer.a0(remembered)
            }
            val finish = remembered as KFunction<*>
            composer.p(false)
            composer.Q(-61709732)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 7)
                composer.a0(remembered)
            }
            // Photo, gender, birth date, save and delete-account clicks use EditProfileAction
            // numbers 7 to 11 in that order, each in its own block keyed on the activity.
            val onPhotoClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-61701952)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 8)
                composer.a0(remembered)
            }
            val onGenderClick = remembered as () -> Unit
            composer.p(false)
            val onBack = finish as () -> Unit
            composer.Q(-61697793)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 2)
                composer.a0(remembered)
            }
            // Name, email and phone edits use EditProfileCallback numbers 2, 3 and 4, one-argument
            // callbacks unlike the no-argument actions.
            val onNameChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-61695162)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 3)
                composer.a0(remembered)
            }
            val onEmailChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-61692512)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 4)
                composer.a0(remembered)
            }
            val onPhoneChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-61689917)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 9)
                composer.a0(remembered)
            }
            val onBirthDateClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-61687097)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 10)
                composer.a0(remembered)
            }
            val onSaveClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-61684450)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 11)
                composer.a0(remembered)
            }
            val onDeleteAccountClick = remembered as () -> Unit
            composer.p(false)
            // Arguments are positional, so they must follow the render signature: isSaveEnabled
            // comes before isPhoneVerified, and onPhotoClick sits between isNameEditable and
            // photoUrl; the last three zeros are passed unchanged.
            EditProfileScreen.render(
                name, email, phoneNumber, birthDate, isEmailVerified, isSaveEnabled, isPhoneVerified, isEmailEditable,
                gender, isNameEditable, onPhotoClick, photoUrl, isPhotoLoading, onGenderClick, onBack, onNameChange,
                onEmailChange, onPhoneChange, onBirthDateClick, onSaveClick, onDeleteAccountClick, composer, 0, 0, 0
            )
        }
        return Unit
    }
}
