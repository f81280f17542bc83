package otp

import app.account3.AccountRequestLambda
import app.account3.DiagnosticsBundle
import app.db.statements.CompositeTask
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.account_data.dto.VerifyPhoneNumberRequest

/**
 * Signs in with the OTP the user entered: the backend takes "msisdn#otp" as the username. The new
 * access and refresh tokens are stored only on success; a failure keeps the server's ErrorInfo.
 */
class OtpVerifyFlow(private val client: DiagnosticsBundle, private val platformRepository: CompositeTask) {

    /**
     * Success holds whether a referral was applied with this sign-in: the referrer is the member id that a referral
     * link left (BRANCH_DATA, stored by the splash), and the main screen tells of it once (GET_REFERRED).
     */
    suspend fun submit(accountId: Int, otp: String, msisdn: String, email: String): Result2 {
        val referrerMemberId = platformRepository.holder.getString("BRANCH_DATA", null)?.ifEmpty { null }
        val resp = client.options.callSafely {
            AccountRequestLambda(client, msisdn, otp, referrerMemberId, 0)()
        }
        if (resp !is Success) return resp
        val (token, refreshToken, referralSuccessful) = resp.value as Triple<*, *, *>
        platformRepository.saveAuthorization(token as String)
        platformRepository.saveRefreshToken(refreshToken as String)
        platformRepository.holder.putBoolean("GET_REFERRED", referralSuccessful as Boolean)
        return Success(referralSuccessful)
    }

    /**
     * Moves the signed-in account to the number a profile edit sent this OTP to; the new number is
     * stored here only on success.
     */
    suspend fun verifyPhone(otp: String, msisdn: String): Result2 {
        val resp = client.options.callSafely {
            val response = client.payload.verifyPhoneNumber(VerifyPhoneNumberRequest(otp))
            if (response.isSuccessful) Success(Unit) else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
        if (resp is Success) platformRepository.holder.putString("PHONENUMBER", msisdn)
        return resp
    }
}
