package app.verify.otp

import app.account.SignupActions
import app.account3.DiagnosticsBundle
import app.account3.SsoLoginLambda
import app.core.TextSelectionUtils
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success

class OtpSendWithChannelFlow(private val client: DiagnosticsBundle, private val store: SignupActions) {


    /**
     * A null channel defaults to WHATSAPP. The email is passed through unchanged and may be null.
     */
    suspend fun sendCodeWithChannel(phone: String?, channel: String?, email: String?) = run {
        val os = "Android".uppercase()
        val resp = client.executor.execute(
            SsoLoginLambda(
                bundle = client,
                phone = phone,
                os = os,
                email = email,
                channel = channel ?: "WHATSAPP"
            )
        )

        when (resp) {
            is Success -> {
                // The profile is stored only when the request succeeds. A failure returns the
                // error without writing anything.
                store.saveProfile(resp.value)
                ResultUnwrapper.successOutcome(resp)
            }
            is Failure -> TextSelectionUtils.failureOutcome(resp.error)
        }
    }

}
