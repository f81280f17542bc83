package app.verify.otp

import app.account.SignupActions
import app.account3.AccountRequestLambda
import app.account3.DiagnosticsBundle
import app.core.TextSelectionUtils
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success

class OtpSendFlow(private val client: DiagnosticsBundle, private val store: SignupActions) {


    /**
     * A null channel falls back to WHATSAPP. The os value is always "ANDROID".
     */
    suspend fun sendCode(phone: String?, channel: String?) = run {
        val os = "Android".uppercase()
        val resp = client.executor.execute(
            AccountRequestLambda(
                bundle = client,
                phone = phone,
                os = os,
                channel = channel ?: "WHATSAPP"
            )
        )
        when (resp) {
            is Success -> {
                // The profile is saved only on success, before the outcome is built. A failure
                // leaves stored data untouched.
                store.saveProfile(resp.value)
                ResultUnwrapper.successOutcome(resp)
            }
            is Failure -> TextSelectionUtils.failureOutcome(resp.error)
        }
    }

}
