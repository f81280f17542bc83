package app.profile.ui

import android.content.Intent

/**
 * State of the account tab: the signed-in user's stored profile (loaded by AccountSubmitCoroutine),
 * the verification flags, the dialogs and the one-shot events that the tab's effects consume.
 */
data class AccountUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val userName: String? = null,
    val userEmail: String? = null,
    val userPhone: String = "",
    val isLoggedIn: Boolean? = null,
    val isPromotionActive: Boolean = false,
    val showParkBlissSignUp: Boolean = false,
    val rewardPoints: Int = 0,
    /** (verified, e-mail present), as AccountViewModel.refreshState sets it. */
    val subscription: Pair<Boolean, Boolean> = false to false,
    /** (shown, kind, payload) of the tab's dialog; 0 and Any() while hidden. */
    val dialog: Triple<Boolean, Int, Any> = Triple(false, 0, Any()),
    val isDialogLoading: Boolean = false,
    val isDialogError: Boolean = false,
    val showRetryDialog: Boolean = false,
    /** The sign-out confirmation. */
    val showConfirmDialog: Boolean = false,
    /** An error for the error dialog (an ErrorInfo or ErrorInfo2), null when none. */
    val error: Any? = null,
    /** A screen to open for a result (first), with the request that opened it (second). */
    val launchEvent: Pair<Intent?, Int> = null to 0,
    /** A screen to open again after the user re-authenticates, null when none. */
    val reauthEvent: Intent? = null,
    val deletedEvent: Boolean = false,
    val logoutEvent: Boolean = false,
) {
    /** The header's name: the stored full name. */
    val name: String get() = userName.orEmpty()

    val email: String get() = userEmail.orEmpty()

    val phone: String get() = userPhone

    val isPhoneVerified: Boolean get() = subscription.first

    val isEmailVerified: Boolean get() = subscription.second

    /** The reward points shown beside the name. */
    val itemCount: Int get() = rewardPoints
}
