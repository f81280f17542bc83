/*
 * Requests a verification code for a phone number and turns the reply into an outcome. The request
 * runs inside client.options.callSafely. On success the returned account is stored through
 * SignupActions and the result unwrapped; on failure the error is mapped.
 */
package app.verify.otp

import app.account.SignupActions
import app.account3.AccountRequestLambda
import app.account3.DiagnosticsBundle
import app.account.Account2
import app.core.TextSelectionUtils
import app.error.ErrorInfo
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success

class OtpSendFlow(private val client: DiagnosticsBundle, private val store: SignupActions) {


    suspend fun sendCode(phone: String?, channel: String?) = run {
        val os = "Android".uppercase()
        val resp = client.options.callSafely {
            // A null channel falls back to WHATSAPP, and os is always ANDROID.
            AccountRequestLambda(client, phone, channel ?: "WHATSAPP", os, 1)()
        }
        when (resp) {
            is Success -> {
                store.saveProfile(resp.value as Account2)
                ResultUnwrapper.unwrap(resp)
            }
            // A server error or a lost connection (callSafely) comes as its ErrorInfo, mapped by its title.
            is Failure -> (resp.reason as? ErrorInfo)?.let { TextSelectionUtils.failureOutcome(it) } ?: resp
        }
    }

}
