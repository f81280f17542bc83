package app.compose.screens

import app.account2.AccountError
import app.error.ErrorInfo2

/**
 * State of the referral screen. The *Event fields are one-shot flags and values that the screen's
 * effects act on and then clear; every field starts idle, so nothing shows until the view model
 * sets it. The first 17 fields are in the order the view model's constructor call passes them.
 */
data class ReferralUiState(
    val selectedTab: Int = 0,
    val loadingEvent: Boolean = false,
    val errorEvent: AccountError? = null,
    val genericError: ErrorInfo2? = null,
    val referralCode: String? = null,
    val promotionCode: String? = null,
    val dialogShownEvent: Boolean = false,
    val copyClickedEvent: Boolean = false,
    val emailClickedEvent: Boolean = false,
    val whatsappClickedEvent: Boolean = false,
    val memberIdEvent: String? = null,
    val rewardDialogData: Any? = null,
    val branchLink: String? = null,
    val shareClickedEvent: Boolean = false,
    val facebookClickedEvent: Boolean = false,
    val promoCodeEnterSuccessEvent: Any? = null,
    val navigateToLearnMoreEvent: Boolean = false,
    val loadingComplete: Boolean = false,
)
