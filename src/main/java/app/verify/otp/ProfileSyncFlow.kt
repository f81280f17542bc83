/*
 * Sends a profile update that carries only the name and, on success, records the email and phone
 * locally. The call goes through client.executor.execute. Only after a Success is the email saved,
 * the phone written under PHONENUMBER and the social keys blanked, so a failure leaves stored
 * values untouched.
 */
package app.verify.otp

import app.account3.DiagnosticsBundle
import app.core.TextSelectionUtils
import app.db.statements.CompositeTask
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success
import app.support.mapping.RemoteCallLambda

class ProfileSyncFlow(private val client: DiagnosticsBundle, private val platformRepository: CompositeTask) {


    suspend fun syncProfile(phone: String?, name: String?, email: String?) = run {
        // Phone and email are not part of the request, and a null name is sent as an empty string.
        val resp = client.executor.execute(
            RemoteCallLambda(
                bundle = client,
                name = name ?: ""
            )
        )


        when (resp) {
            is Success -> {
                platformRepository.saveEmail(email.orEmpty())
                platformRepository.holder.putString(
                    "PHONENUMBER",
                    phone ?: ""
                )
                // Clears the stored social login names and tokens
                platformRepository.holder.putString(
                    "FACEBOOKNAME",
                    ""
                )
                platformRepository.holder.putString(
                    "FACEBOOKTOKEN",
                    ""
                )
                platformRepository.holder.putString(
                    "GOOGLENAME",
                    ""
                )
                platformRepository.holder.putString(
                    "GOOGLETOKEN",
                    ""
                )
                // This runs after every write, so a success outcome is returned only once local
                // state is updated.
                ResultUnwrapper.successOutcome(resp)
            }
            is Failure -> TextSelectionUtils.failureOutcome(resp.error)
        }
    }

}
