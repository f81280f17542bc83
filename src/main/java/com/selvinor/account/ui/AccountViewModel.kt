package com.selvinor.account.ui

import app.profile.ui.AccountUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.sentry.internal.debugmeta.c_2
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import prefs.CouponItemListener
import app.analytics.ProfileTracker
import app.result.Success
import app.account.AccountRefresher
import app.account.ConfigValueProvider
import app.account.ProfileInfoProvider
import app.account.ProfileRepository
import app.account.RemoteCaller
import app.account.SignupActions

/**
 * Holds the account screen state. Each loader writes only its own field of AccountUiState.
 */
class AccountViewModel(
    val debugMetaLoader: c_2,
    val profileUseCase: ConfigValueProvider,
    val vehicleUseCase: ProfileInfoProvider,
    val emailUseCase: SignupActions,
    val premiumUseCase: ProfileRepository,
    val membershipUseCase: ProfileRepository,
    val couponUseCase: ConfigValueProvider,
    val verificationUseCase: RemoteCaller,
    val walletUseCase: AccountRefresher,
    val preferences: CouponItemListener,
    val analytics: ProfileTracker,
): ViewModel() {

    val _uiState = MutableStateFlow(AccountUiState())
    val uiState: StateFlow<AccountUiState> = _uiState.asStateFlow()

    /**
     * Loads run one after another in a single Main coroutine. A failed call leaves its field
     * unchanged and loading continues. A success value of an unexpected type throws at its cast
     * and ends the coroutine, skipping every later load.
     */
    fun launchLoad() {
        viewModelScope.launch(Dispatchers.Main) {
            // profile
            profileUseCase()
                .onSuccess {
                    val profile = it.value as BaseProfileEntity
                    _uiState.update { state ->
                        state.copy(profile = profile)
                    }
                }
                .onFailure {}

            // vehicle
            vehicleUseCase()
                .onSuccess {
                    val vehicle = it.value as VehicleEntity
                    _uiState.update { state ->
                        state.copy(vehicle = vehicle)
                    }
                }
                .onFailure {}

            // email
            val email = emailUseCase.lookup()
            // An empty email gives ("", false). Any non-empty string counts as present.
            val emailVerification = email to email.isNotEmpty()
            _uiState.update { state ->
                state.copy(emailVerification = emailVerification)
            }

            // premium membership details
            premiumUseCase()
                .onSuccess {
                    val premium = it.value as PremiumEntity
                    _uiState.update { state ->
                        state.copy(premium = premium)
                    }
                }
                .onFailure {}

            // membership details
            membershipUseCase()
                .onSuccess {
                    val membership = it.value as MembershipEntity
                    _uiState.update { state ->
                        state.copy(membership = membership)
                    }
                }
                .onFailure {}

            // coupons
            couponUseCase()
                .onSuccess {
                    val coupons = it.value as CouponListEntity
                    _uiState.update { state ->
                        state.copy(coupons = coupons)
                    }
                }
                .onFailure {}

            // subscription status
            refreshState()

            // credit balance
            walletUseCase()
                .onSuccess {
                    val balance = it.value as Double
                    _uiState.update { state ->
                        state.copy(balance = balance)
                    }
                }
                .onFailure {}

            // identify account
            analytics.identifyWithEmail()

            // referral link
            analytics.getReferralLink()
                .onSuccess {
                    // The referral link goes to preferences, not to UI state. A failure is
                    // silently ignored.
                    val referralLink = it.value as String
                    preferences.setReferralLink(referralLink)
                }
        }
    }

    /**
     * Any non-Success result returns early and leaves subscription unchanged. Otherwise
     * subscription becomes (verified, email non-empty).
     */
    suspend fun refreshState() {
        val result = verificationUseCase.call()
        if (result !is Success) {
            return
        }
        val isVerified = result.value as Boolean

        // email verification
        val email = emailUseCase.lookup()
        val emailVerification = email to email.isNotEmpty()

        _uiState.update { state ->
            state.copy(subscription = Pair(isVerified, emailVerification.second))
        }
    }

    /**
     * Hides the dialog and clears its loading and error flags. 0 and Any() are the payload
     * placeholders while hidden.
     */
    fun resetState() {
        _uiState.update { state ->
            state.copy(
                dialog = Triple(false, 0, Any()),
                isDialogLoading = false,
                isDialogError = false
            )
        }
    }
}
