/*
 * Redeems a referral invite code through the loyalty API and returns Success(true), or a Failure
 * built from the error body.
 */
package app.loyalty3

import app.core2.ProviderHelpers
import app.loyalty.api.LoyaltyApi
import app.result.Failure
import app.result.Success
import core.LoyaltySource
import com.selvinor.loyalty_data.dto.InviteReferralRequest

class ReferralInviteLambda(
    private val holder: LoyaltySource,
    private val inviteCode: String,
) {
    suspend operator fun invoke(): Any {
        val api = holder.target as LoyaltyApi
        val code = InviteReferralRequest.RequestCode(inviteCode)
        val response = api.redeemReferralCode(code)
        // Success needs exactly status 200, so another 2xx such as 204 takes the Failure branch.
        return if (response.isSuccessful && response.code() == 200) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
