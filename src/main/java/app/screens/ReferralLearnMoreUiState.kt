package app.screens

/**
 * UI state of the referral learn-more screen.
 *
 * @property referralCodeEvent The stored referral code.
 */
data class ReferralLearnMoreUiState(
    val referralCodeEvent: String?
)
