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

/**
 * type only selects the third argument sent by loadMission; getMissions and submitReferral behave
 * the same for every type.
 */
class MissionRepository(
    private val client: LoyaltySource,
    private val type: Int
) {
    suspend fun getMissions(offset: Int, limit: Int): Result2 {
        return when (val result = client.extra.callSafely { LoyaltyHistoryLambda(client, offset, limit).missionHistoryList() }) {
            is Success -> {
                val missionList = result.value
                // Every mission in a successful result is marked "COMPLETE". The lambda returns
                // the same object it changed, so the items of the received list are changed in
                // place as well.
                val missionListWithStatus = (missionList as List<*>).map { it as Mission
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
        // Type 0 sends 0, type 3 sends 2, and every other value, negatives included, sends 3.
        return when(type){
            0 -> when (val result = client.extra.callSafely { LoyaltyDetailLambda(client, missionId).missionDetails() }) {
                is Success -> {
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
        return when (val result = client.extra.callSafely { ReferralInviteLambda(client, inviteCode)() as Result2 }) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> {
                // Titles must match exactly, case included. Any unrecognised title becomes
                // OtherError carrying the failure's message, so it is never dropped.
                // Network faults come from callSafely already mapped (NoInternetError, TimeOutError).
                val reason = result.reason as? ErrorInfo ?: return result
                return when (reason.title) {
                    "ReferralInvalidCodeException" -> Failure(InvalidCodeException(reason.message))
                    "ReferralAccountAlreadyExistException" -> Failure(AccountExistsException(reason.message))
                    "UpdateAppRequiredException" -> Failure(UpdateAppRequiredError)
                    "GenericException" -> Failure(GenericError)
                    "TimeOutException" -> Failure(TimeOutError)
                    "NoInternetException" -> Failure(NoInternetError)
                    else -> {
                        Failure(OtherError(reason.message))
                    }
                }
            }
        }
    }
}
