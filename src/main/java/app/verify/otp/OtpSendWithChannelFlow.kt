/*
 * Requests a verification code using phone, email and channel, and turns the reply into an
 * outcome. The request runs inside callSafely. On success the account is saved through
 * SignupActions and unwrapped; on failure the error is mapped by TextSelectionUtils.
 */
package app.verify.otp

import app.account.SignupActions
import app.account3.DiagnosticsBundle
import app.account3.SsoLoginLambda
import app.account.Account2
import app.core.TextSelectionUtils
import app.error.ErrorInfo
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success

class OtpSendWithChannelFlow(private val client: DiagnosticsBundle, private val store: SignupActions) {


    suspend fun sendCodeWithChannel(phone: String?, channel: String?, email: String?) = run {
        val os = "Android".uppercase()
        val resp = client.options.callSafely {
            // A null phone or email becomes an empty string, and a null channel becomes WHATSAPP.
            SsoLoginLambda(client, phone.orEmpty(), os, email.orEmpty(), channel ?: "WHATSAPP", 0)()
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
