package login

/**
 * Grouped UI text values consumed by login composables.
 */
data class LoginUiText(
    val loginText: String,
    val phoneNumberPlaceHolderText: String,
    val changeLanguageText: String,
    val orLoginUsingText: String,
    val startButtonText: String,
    val emptyPhoneErrorText: String,
    val privacyPolicyText: String
)
