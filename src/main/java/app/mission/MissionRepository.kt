package app.mission

import app.account2.AccountExistsException
import app.account2.InvalidCodeException
import app.api.AppCall
import app.core.toErrorResult
import app.db.statements.ResultUnwrapper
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
    private val client: AppCall,
    private val type: Int
) {
    suspend fun getMissions(offset: Int, limit: Int): Result2 {
        return when (val result = client.caller.callSafely(LoyaltyHistoryLambda(client, offset, limit, 1))) {
            is Success -> {
                val missionList = result.value
                // Every mission in a successful result is marked "COMPLETE". The lambda returns
                // the same object it changed, so the items of the received list are changed in
                // place as well.
                val missionListWithStatus = missionList.map {
                    it.missionType = "COMPLETE"
                    it
                }
                return Success(missionListWithStatus)
            }
            is Failure -> return result.reason.toErrorResult()
        }
    }

    // Each repository type loads through its own request variant.
    suspend fun loadMission(missionId: Int): Any {
        // Type 0 sends 0, type 3 sends 2, and every other value, negatives included, sends 3.
        return when(type){
            0 -> when (val result = client.caller.callSafely(LoyaltyDetailLambda(client, missionId, 0))) {
                is Success -> {
                    ResultUnwrapper.unwrap(result)
                }
                is Failure -> {
                    return result.reason.toErrorResult()
                }
            }
            3 -> when (val result = client.caller.callSafely(LoyaltyDetailLambda(client, missionId, 2))) {
                is Success -> {
                    ResultUnwrapper.unwrap(result)
                }
                is Failure -> {
                    return result.reason.toErrorResult()
                }
            }
            else -> when (val result = client.caller.callSafely(LoyaltyDetailLambda(client, missionId, 3))) {
                is Success -> {
                    ResultUnwrapper.unwrap(result)
                }
                is Failure -> {
                    return result.reason.toErrorResult()
                }
            }
        }
    }

    suspend fun submitReferral(inviteCode: String): Result2 {
        return when (val result = client.caller.callSafely(ReferralInviteLambda(client, inviteCode))) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> {
                // Titles must match exactly, case included. Any unrecognised title becomes
                // OtherError carrying the failure's message, so it is never dropped.
                return when (result.reason.title) {
                    "ReferralInvalidCodeException" -> Failure(InvalidCodeException(result.reason.message))
                    "ReferralAccountAlreadyExistException" -> Failure(AccountExistsException(result.reason.message))
                    "UpdateAppRequiredException" -> Failure(UpdateAppRequiredError)
                    "GenericException" -> Failure(GenericError)
                    "TimeOutException" -> Failure(TimeOutError)
                    "NoInternetException" -> Failure(NoInternetError)
                    else -> {
                        Failure(OtherError(result.reason.message))
                    }
                }
            }
        }
    }
}
