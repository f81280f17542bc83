/*
 * Holds the edit-profile screen's form values, validation flags, linked-account details, dialog
 * visibility and navigation requests as one immutable snapshot, with defaults describing an empty,
 * idle screen and changes made through copy.
 */
package editprofile

import app.error.ErrorInfo2
import kotlin.String
// The delete-account reasons offered.
import editprofile.SelectDeleteReasonModel

/**
 * The goTo fields request navigation; for example, submitProfile sets goToOnBoard after a
 * successful clearSession. showDeleteAccountReason pairs a visibility flag with its reason list,
 * and deleteAccountReasonValue and deleteAccountNotes are the values submitProfile sends.
 */
data class EditProfileUiState(
    val name: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val birthdate: String = "",
    val isNameError: Boolean = false,
    val isPhoneNumberError: Boolean = false,
    val isBirthdateError: Boolean = false,

    val isFacebookLinked: Boolean = false,
    val facebookUserName: String = "",
    val isGoogleLinked: Boolean = false,
    val googleUserName: String = "",

    val isLoading: Boolean = false,
    val isError: ErrorInfo2? = null,

    val isHuaweiOs: Boolean = false,

    val showDatePicker: Boolean = false,
    val showUnlinkFacebookWarning: Boolean = false,
    val showUnlinkGoogleWarning: Boolean = false,
    val showDeleteAccountReason: Pair<Boolean, List<SelectDeleteReasonModel>> = false to emptyList(),
    val showLinkingSuccess: Boolean = false,
    val showEditSuccess: Boolean = false,
    // The member id that the OTP screen takes when a new phone number needs verifying.
    val goToOtp: Pair<Boolean, String?>? = null,
    val goToOnBoard: Boolean = false,
    val goToFacebookLinking: Boolean = false,
    val goToGoogleLinking: Boolean = false,
    val deleteAccountReasonValue: String = "",
    val deleteAccountNotes: String = "",
)
