/*
 * Wraps one account or history request as a suspend lambda that returns a Result2. The constant
 * kind picks the call when invoke runs, and the three string slots are reused per call: user id,
 * password and device token; msisdn, OTP type and device type; or email, start date and end date.
 * owner is cast to the holder that call needs. Each branch turns a successful response into
 * Success and anything else into Failure built from the error body.
 */
package app.account3

import api.ApiHolder
import app.core.AccountMapper
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import com.selvinor.history_data.dto.DownloadHistoryRequest

class AccountRequestLambda internal constructor(
    private val owner: Any,
    private val userId: String?,
    private val pwdOrOtp: String?,
    private val deviceToken: String?,
    private val kind: Int
) : suspend () -> Result2 {
    // kind selects the request: 0 authenticate, 1 OTP sign-in, otherwise history download
    override suspend fun invoke(): Result2 = when (kind) {
        // A kind that does not match the runtime type of owner throws ClassCastException here.
        0 -> authenticate(owner as DiagnosticsBundle)
        1 -> signInWithOtp(owner as DiagnosticsBundle)
        else -> downloadHistory(owner as ApiHolder)
    }

    suspend fun authenticate(bundle: DiagnosticsBundle): Result2 {
        // The identifier and the secret are joined with "#" into one field, so "u1" and "x" become
        // "u1#x".
        val request = AuthenticateRequest(
            userId + "#" + pwdOrOtp, "", deviceToken
        )
        val response = bundle.payload.authenticate(request)
        val body = response.body()
        // Missing token fields become "" and a missing referral flag becomes false, so Success
        // always holds a non-null Triple.
        return if (response.isSuccessful && body != null) {
            Success(
                Triple(
                    body.token ?: "",
                    body.refreshToken ?: "",
                    body.referralSuccessful ?: false
                )
            )
        } else {
            // A 2xx response with an empty body also ends up here.
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    suspend fun signInWithOtp(bundle: DiagnosticsBundle): Result2 {
        val request = OtpRequest(
            msisdn = userId, otpType = pwdOrOtp, deviceType = deviceToken, appHashString = "+Zn2PKuaPN1"
        )
        val response = bundle.payload.signInWithOtp(request)
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Success(AccountMapper.mapAccountDetails(body))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }

    suspend fun downloadHistory(bundle: ApiHolder): Result2 {
        // Null slots are sent as empty strings.
        val response = bundle.history.downloadHistoryPdf(DownloadHistoryRequest(email = userId ?: "", startDate = pwdOrOtp ?: "", endDate = deviceToken ?: ""))
        // The response body is ignored; success only yields true.
        return if (response.isSuccessful) {
            Success(true)
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
