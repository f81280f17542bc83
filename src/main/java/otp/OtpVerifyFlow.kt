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

    /** Success holds whether a referral was applied with this sign-in. */
    suspend fun submit(accountId: Int, otp: String, msisdn: String, email: String): Result2 {
        val deviceToken = client.tokenSource.fetchToken().first
        val resp = client.options.callSafely {
            AccountRequestLambda(client, msisdn, otp, deviceToken, 0)()
        }
        if (resp !is Success) return resp
        val (token, refreshToken, referralSuccessful) = resp.value as Triple<*, *, *>
        platformRepository.saveAuthorization(token as String)
        platformRepository.saveRefreshToken(refreshToken as String)
        return Success(referralSuccessful as Boolean)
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
