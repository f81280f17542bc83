package app.onboarding2

/**
 * State of the onboarding screen: the session-expired dialog and where to go next.
 */
data class OnBoardingUiState(
    val isUnauthorized: Boolean,
    val navigateToMain: Boolean,
    val navigateToLogin: Boolean,
)
