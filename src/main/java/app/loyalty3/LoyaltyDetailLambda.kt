/*
 * Fetches one mission's detail, its history detail or its reward from the loyalty API, and redeems
 * the reward, turning each reply into a Success or a Failure. Every method casts holder.target to
 * LoyaltyApi, splits the reply into response, body and error, and sends the same missionId, which
 * is fixed at construction. A Failure is always built from the error part through
 * ProviderHelpers.toErrorResult, both when the call fails and when a successful reply has no body.
 */
package app.loyalty3

import app.mission.Mission
import app.mission.MissionTasks
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.continuations.RewardItem
import app.ui.toRewardModel
import core.LoyaltySource
import app.core2.ProviderHelpers
import app.loyalty.api.LoyaltyApi

/**
 * The holder's target must be a LoyaltyApi, because each method casts it and the cast throws
 * ClassCastException otherwise.
 */
public class LoyaltyDetailLambda(
    private val holder: LoyaltySource,
    private val missionId: Int
) {
   public suspend fun missionDetails(): Result2 {
        val (apiResponse, body, error) = (holder.target as LoyaltyApi).getMissionDetails(missionId)

        return if (apiResponse.isSuccessful) {
            // A successful reply with a null body falls through the elvis to a Failure instead of
            // yielding an empty Mission.
            body?.let { response ->
                val data = Mission(
                    accomplishment = response.accomplishment,
                    title = response.title,
                    activatedAt = response.activatedAt,
                    bannerImageUrl = response.bannerImageUrl,
                    buttonAccountVerified = response.buttonAccountVerified,
                    description = response.description,
                    expiredAt = response.expiredAt,
                    missionTasks = response.loyaltyDetailDtos?.map {
                        // A null loyaltyDetailDtos leaves missionTasks null rather than empty, and
                        // each DTO becomes one MissionTasks in the same order.
                        MissionTasks(
                            actionCategory = it.actionCategory,
                            activityCounter = it.activityCounter,
                            minimumActivities = it.minimumActivities,
                            title = it.title
                        )
                    },
                    iconImageUrl = response.iconImageUrl,
                    missionType = response.loyaltyType,
                    points = response.points,
                    timePeriod = response.timePeriod,
                    totalTask = response.totalTask
                )

                Success(data)
            } ?: Failure(ProviderHelpers.toErrorResult(error))
        } else {
            Failure(ProviderHelpers.toErrorResult(error))
        }
    }

   public suspend fun missionHistoryDetails(): Result2 {
        val (apiResponse, body, error) = (holder.target as LoyaltyApi).getMissionHistoryDetails(missionId)

        return if (apiResponse.isSuccessful) {
            // Only six fields are copied here, so the other Mission fields keep their defaults,
            // and no tasks or dates are filled in, unlike missionDetails.
            body?.let { response ->
                val data = Mission(
                    accomplishment = response.accomplishment,
                    title = response.title,
                    bannerImageUrl = response.bannerImageUrl,
                    description = response.description,
                    iconImageUrl = response.iconImageUrl,
                    points = response.points
                )

                Success(data)
            } ?: Failure(ProviderHelpers.toErrorResult(error))
        } else {
            Failure(ProviderHelpers.toErrorResult(error))
        }
    }

    public suspend fun rewardDetails(): Result2 {
        val (apiResponse, body, error) = (holder.target as LoyaltyApi).getRewardDetails(missionId)

        return if (apiResponse.isSuccessful) {
            // The Success holds the reward converted by toRewardModel, not a Mission.
            body?.let { response ->
                Success(response.reward!!.toRewardModel())
            } ?: Failure(ProviderHelpers.toErrorResult(error))
        } else {
            Failure(ProviderHelpers.toErrorResult(error))
        }
    }

    public suspend fun redeemReward(): Result2 {
        val (apiResponse, _, error) = (holder.target as LoyaltyApi).redeemReward(missionId)

        // Both checks must pass, so a successful reply with any code other than 200 still returns
        // Failure. The body is ignored.
        return if (apiResponse.isSuccessful && apiResponse.code == 200) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(error))
        }
    }
}
