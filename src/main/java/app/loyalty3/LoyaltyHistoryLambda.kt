/*
 * Loads one page of loyalty points, mission history or referral history from the loyalty API and
 * maps each element into a model class. The page number and page size are fixed for each instance,
 * so loading another page needs a new LoyaltyHistoryLambda. Each method returns Success with a
 * list, or a Failure built from the error part of the reply.
 */
package app.loyalty3

import app.account2.ReferralHistory
import app.core2.ProviderHelpers
import app.loyalty.api.LoyaltyApi
import app.mission.Mission
import app.result.Failure
import app.result.Result2
import app.result.Success
import core.LoyaltySource
import coroutine.LoyaltyPoint

public class LoyaltyHistoryLambda(private val holder: LoyaltySource,private val page: Int,private val pageSize: Int) {
  public  suspend fun loyaltyPointsHistory(): Result2 {
        val (apiResponse, body, error) = (holder.target as LoyaltyApi).getLoyaltyPointsHistory(page, pageSize)
        if (apiResponse.isSuccessful) {
            // A successful reply with no body gives Success with an empty list, not a Failure.
            val dtoList = body?.pageElements ?: emptyList()
            val data = dtoList.map {
                // Null fields fall back to defaults, so an entry with no shortDesc, amount or
                // createdAt maps to "", 0 and "".
                LoyaltyPoint(
                    description = it.shortDesc ?: "",
                    amount = it.amount ?: 0,
                    dateTime = it.createdAt ?: ""
                )
            }
            return Success(data)
        }

        return Failure(ProviderHelpers.toErrorResult(error))
    }

  public  suspend fun missionHistoryList() : Result2 {
        val (apiResponse, body, error) = (holder.target as LoyaltyApi).getMissionHistoryList(page, pageSize)
        if (apiResponse.isSuccessful) {
            val dtoList = body?.pageElements ?: emptyList()
            val data = dtoList.map {
                // Both image fields take iconImageUrl, and endAt and startAt feed expiredAt and
                // activatedAt. Other Mission fields keep their defaults.
                Mission(
                    id = it.id,
                    expiredAt = it.endAt,
                    activatedAt = it.startAt,
                    bannerImageUrl = it.iconImageUrl,
                    iconImageUrl = it.iconImageUrl,
                    title = it.title
                )
            }
            return Success(data)
        }

        return Failure(ProviderHelpers.toErrorResult(error))
    }

  public  suspend fun referralHistory(): Result2 {
        val (apiResponse, body, error) = (holder.target as LoyaltyApi).getReferralHistory(page, pageSize)

        if (apiResponse.isSuccessful) {
            val dtoList = body?.pageElements ?: emptyList()
            val data = dtoList.map {
                // Each missing field falls back to an empty string, so this mapping never passes
                // null into ReferralHistory.
                ReferralHistory(
                    accountName = it.accountName ?: "",
                    createdAt = it.createdAt ?: "",
                    msisdn = it.msisdn ?: "",
                    referralType = it.referralType ?: ""
                )
            }
            return Success(data)
        }

        return Failure(ProviderHelpers.toErrorResult(error))
    }
}
