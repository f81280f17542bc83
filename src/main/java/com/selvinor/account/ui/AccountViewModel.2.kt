package com.selvinor.account.ui

// AccountViewModel.launchLoad, moved out of AccountViewModel.kt unchanged: it loads the profile as
// entities (BaseProfileEntity, VehicleEntity, PremiumEntity, MembershipEntity, CouponListEntity) that no
// file declares, through use cases called as functions. The account tab loads through
// app.profile.ui.AccountSubmitCoroutine instead. This file stays out of the build.

class AccountViewModel {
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

}
