/*
 * Holds reward details, redemption and coupon state for one screen. loadRewardDetails stores the
 * id and fetches the reward. redeemReward later uses that stored id, so it must be called after
 * the load, and on success it copies whatever rewardDetails holds at that moment into approval. An
 * init collector applies coupon reservations for the whole life of the view model.
 */
package com.selvinor.user_loyalty.ui.reward.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coupon.CouponItemListener
import dagger.hilt.android.lifecycle.HiltViewModel
import app.mission.MissionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import reward.details.RewardDetailsState

@HiltViewModel
class RewardDetailsViewModel @Inject constructor(
    private val rewardRepository: MissionRepository,
    private val couponItemListener: CouponItemListener,
    private val pointsRepository: MissionRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        RewardDetailsState(false, null, Pair(false, null), null, Pair(false, null))
    )

    val state = mutableState.asStateFlow()

    /**
     * Stays 0 unless it is assigned from outside the class, so by default only reservations tagged
     * 0 apply. For example, (0, c) sets coupon to c, while (3, c) leaves it unchanged.
     */
    var requestId = 0
    var rewardId = 0

    init {
        // Only reservations belonging to the current request are applied
        viewModelScope.launch {
            couponItemListener.reservationId.collect { (sess, coup) ->
                if (sess == requestId) {
                    mutableState.update { state -> state.copy(coupon = coup) }
                }
            }
        }
    }

    fun loadRewardDetails(rewardId: Int) {
        this.rewardId = rewardId
        viewModelScope.launch {
            // Loading is not switched on first. Both branches clear isLoading, and a failure keeps
            // any earlier rewardDetails.
            rewardRepository.getRewardDetails(rewardId).fold(
                onSuccess = {
                    mutableState.update { state -> state.copy(isLoading = false, rewardDetails = it) }
                },
                onFailure = {
                    mutableState.update { state -> state.copy(isLoading = false, error = it) }
                },
            )
        }
    }

    /**
     * Redeems the loaded reward with the user's points. On success approval carries the reward,
     * and the screen moves on to the approved screen; a failure sets error.
     */
    fun redeemReward() {
        viewModelScope.launch {
            // Clearing error first means an earlier failed load no longer shows once a redeem
            // starts.
            mutableState.update { state -> state.copy(isLoading = true, error = null) }
            pointsRepository.redeemReward(rewardId).fold(
                onSuccess = {
                    mutableState.update { state -> state.copy(isLoading = false, approval = Pair(true, state.rewardDetails)) }
                },
                onFailure = {
                    mutableState.update { state -> state.copy(isLoading = false, error = it) }
                },
            )
        }
    }
}
