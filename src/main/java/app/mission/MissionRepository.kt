/*
 * Fetches missions, reward details, reward redemptions and referral submissions through the
 * loyalty client, and runs each request inside client.extra.callSafely. The Success or Failure
 * that comes back is turned into the app's own results. The constructor's type decides which
 * request loadMission sends, so getRewardDetails expects a type 3 repository and redeemReward
 * expects a repository of any other type but 0. Most failures go through ErrorResultMapper.
 * Referral failures are instead mapped by their error title, and the Kotlin Result wrappers
 * flatten the reason to text.
 */
package app.mission

import app.account2.AccountExistsException
import app.account2.InvalidCodeException
import core.LoyaltySource
import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.error.ErrorInfo
import app.error.GenericError
import app.error.NoInternetError
import app.error.OtherError
import app.error.TimeOutError
import app.error.UpdateAppRequiredError
import app.loyalty3.LoyaltyDetailLambda
import app.loyalty3.LoyaltyHistoryLambda
import app.loyalty3.ReferralInviteLambda
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.continuations.RewardItem
import reward.details.RewardDetailsModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.history.HistoryPagingSource
import kotlinx.coroutines.flow.Flow

/**
 * type is fixed for the repository's lifetime and is read again on every loadMission call.
 */
class MissionRepository(
    private val client: LoyaltySource,
    private val type: Int
) {
    suspend fun getMissions(offset: Int, limit: Int): Result2 {
        return when (val result = client.extra.callSafely { LoyaltyHistoryLambda(client, offset, limit).missionHistoryList() }) {
            is Success -> {
                val missionList = result.value
                // Every element must be a Mission or the cast throws; nothing is filtered out.
                val missionListWithStatus = (missionList as List<*>).map { it as Mission
                    // Marks each history entry as complete by mutating the returned objects in
                    // place, so the caller gets the same instances with the status set.
                    it.missionType = "COMPLETE"
                    it
                }
                return Success(missionListWithStatus)
            }
            is Failure -> return ErrorResultMapper.toErrorResult(result.reason)
        }
    }

    // Each repository type loads through its own request variant.
    suspend fun loadMission(missionId: Int): Any {
        // Example: type 0 sends missionDetails, type 3 sends rewardDetails, and any other value,
        // such as 1 or -1, sends redeemReward.
        return when(type){
            0 -> when (val result = client.extra.callSafely { LoyaltyDetailLambda(client, missionId).missionDetails() }) {
                is Success -> {
                    // The unwrapped value is returned as Any, so callers such as getRewardDetails
                    // cast it to the model they expect.
                    ResultUnwrapper.unwrap(result)
                }
                is Failure -> {
                    return ErrorResultMapper.toErrorResult(result.reason)
                }
            }
            3 -> when (val result = client.extra.callSafely { LoyaltyDetailLambda(client, missionId).rewardDetails() }) {
                is Success -> {
                    ResultUnwrapper.unwrap(result)
                }
                is Failure -> {
                    return ErrorResultMapper.toErrorResult(result.reason)
                }
            }
            else -> when (val result = client.extra.callSafely { LoyaltyDetailLambda(client, missionId).redeemReward() }) {
                is Success -> {
                    ResultUnwrapper.unwrap(result)
                }
                is Failure -> {
                    return ErrorResultMapper.toErrorResult(result.reason)
                }
            }
        }
    }

    suspend fun submitReferral(inviteCode: String): Result2 {
        // The invite call's own return value is cast to Result2 inside callSafely.
        return when (val result = client.extra.callSafely { ReferralInviteLambda(client, inviteCode)() as Result2 }) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> {
                // A failure whose reason is not an ErrorInfo is passed back unchanged.
                val reason = result.reason as? ErrorInfo ?: return result
                // Maps the error title to a typed error; only the two referral-specific errors and
                // unknown titles keep the reason's message.
                return when (reason.title) {
                    "ReferralInvalidCodeException" -> Failure(InvalidCodeException(reason.message))
                    "ReferralAccountAlreadyExistException" -> Failure(AccountExistsException(reason.message))
                    "UpdateAppRequiredException" -> Failure(UpdateAppRequiredError)
                    "GenericException" -> Failure(GenericError)
                    "TimeOutException" -> Failure(TimeOutError)
                    "NoInternetException" -> Failure(NoInternetError)
                    else -> {
                        // Any unrecognised title still surfaces its message through OtherError.
                        Failure(OtherError(reason.message))
                    }
                }
            }
        }
    }

    /**
     * The reward's details (a repository of type 3 loads them) as a Result; a failure carries the
     * request's reason in its message.
     */
    suspend fun getRewardDetails(rewardId: Int): Result<RewardDetailsModel> = when (val result = loadMission(rewardId)) {
        is Success -> Result.success((result.value as RewardItem).let {
            // Remaining stock is quota minus redemptions, so quota 10 with 4 redeemed gives 6. The
            // last argument is true when quota is zero or below.
            RewardDetailsModel(it.about, it.expiredAt, it.howToUse, it.quota - it.redemptionQuantity, it.rewardBannerUrl,
                it.rewardPrice, it.termsAndConditions, it.title, it.validityPeriod, it.quota <= 0)
        })
        else -> Result.failure(Exception(reasonText((result as Failure).reason)))
    }

    /** Redeems the reward with the user's points (a repository of any type but 0 and 3 does). */
    suspend fun redeemReward(rewardId: Int): Result<Unit> = when (val result = loadMission(rewardId)) {
        is Success -> Result.success(Unit)
        else -> Result.failure(Exception(reasonText((result as Failure).reason)))
    }

    /** The completed missions, page by page, as the mission history screen lists them. */
    @Suppress("UNCHECKED_CAST")
    fun getPackageHistoryItems(): Flow<PagingData<MissionItem>> =
        Pager(PagingConfig(pageSize = 20)) { HistoryPagingSource(this) }.flow as Flow<PagingData<MissionItem>>

    /**
     * Uses an OtherError's message when present; any other reason, or a null message, falls back
     * to toString, which yields "null" for a null reason.
     */
    private fun reasonText(reason: Any?): String = (reason as? OtherError)?.message ?: reason.toString()
}
