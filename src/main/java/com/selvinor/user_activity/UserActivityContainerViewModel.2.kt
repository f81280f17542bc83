package com.selvinor.user_activity

import activitydetail.ActivityDetailModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.useractivity.UserActivityModel
import app.useractivity.UserActivityUiState

// Members of UserActivityContainerViewModel that build a profile-screen shape of UserActivityUiState (tabSelected,
// isShowNordProtection, ...) that no caller of the activity tab reads; moved here unchanged (left out).
class UserActivityContainerViewModel {

    /**
     * Starts on tab 0 as a first load. Each dialog Pair starts with false and each timer with an
     * empty model, so nothing shows until a caller sets one.
     */
    private val _viewState = MutableStateFlow(
        UserActivityUiState(
            tabSelected = 0,
            isFirstLoad = true,
            isShowSwipe = false,
            isShowNordProtection = true,
            isShowProfile = false,
            isShowLimitedFeature = false,
            profileCompletion = emptyList(),
            ticketCount = 0,
            couponCount = 0,
            isRefreshing = false,
            isGetData = false,
            ticketCountDownTimer = Triple(
                ActivityDetailModel(),
                0,
                false
            ),
            couponCountDownTimer = Pair(
                false,
                UserActivityModel()
            ),
            transactionHistoryCountDownTimer = Pair(
                false,
                UserActivityModel()
            ),
            confirmInsurance = Pair(
                false,
                null
            ),
            addCar = Pair(
                false,
                null
            ),
            augmentedVerification = Pair(
                false,
                null
            ),
            confirmIdentityDialog = Pair(
                false,
                null
            ),
            validatePinSource = Pair(
                "",
                ""
            ),
            isShowBanner = false,
            requestStepUpTime = null,
            sessionTime = null,
            isShowInfoDialog = false,
            infoMessage = "",
            showTnCShortCut = Pair(
                false,
                null
            ),
            showRequestStepUp = Triple(
                false,
                0L,
                null
            ),
            isShowNPSPopup = false,
            privacyPolicyLink = null,
            tncLink = null
        )
    )
    val viewState = _viewState.asStateFlow()

    /**
     * Clears isGetData and both times together, so neither time is set until updateRequestStepUp
     * runs again.
     */
    fun updateState() {
        _viewState.update {
            it.copy(
                isGetData = false,
                requestStepUpTime = null,
                sessionTime = null
            )
        }
    }

    fun updateShowProfileState() {
        _viewState.update {
            it.copy(
                isShowProfile = true
            )
        }
    }

    fun clearTncLink() {
        _viewState.update {
            it.copy(
                tncLink = null
            )
        }
    }

    // Resets the count down timers and all pending dialog states
    fun updateProfileCompletion() {
        // profileCompletion and ticketCountDownTimer are left as they are; only the coupon and
        // transaction timers, the dialog pairs and validatePinSource go back to their initial
        // values.
        _viewState.update {
            it.copy(
                couponCountDownTimer = Pair(
                    false,
                    UserActivityModel()
                ),
                transactionHistoryCountDownTimer = Pair(
                    false,
                    UserActivityModel()
                ),
                confirmInsurance = Pair(
                    false,
                    null
                ),
                addCar = Pair(
                    false,
                    null
                ),
                augmentedVerification = Pair(
                    false,
                    null
                ),
                confirmIdentityDialog = Pair(
                    false,
                    null
                ),
                validatePinSource = Pair(
                    "",
                    ""
                )
            )
        }
    }

    /**
     * A requested step-up stores the difference in requestStepUpTime and clears sessionTime, so
     * only one of the two is set after that branch.
     */
    fun updateRequestStepUp(sessionTimeDifference: Long, showRequestStepUp: Boolean) {
        if (showRequestStepUp) {
            _viewState.update {
                it.copy(
                    requestStepUpTime = sessionTimeDifference,
                    sessionTime = null
                )
            }
        } else {
            // requestStepUpTime keeps whatever it held before; only sessionTime changes.
            _viewState.update {
                it.copy(
                    sessionTime = sessionTimeDifference
                )
            }
        }
    }
}
