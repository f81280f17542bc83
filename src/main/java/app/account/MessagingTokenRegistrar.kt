/*
 * Registers this install's messaging token, using a stored flag to avoid repeating the
 * registration. registerToken returns early when there is no token or when the stored registered
 * flag is already set. Otherwise it runs the account mutation through callSafely. On success it
 * saves the registered status; a failure titled RegisterFailedException can instead queue a
 * WorkManager retry that waits for network.
 */
package app.account

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.workDataOf
import app.account3.AccountMutationLambda
import app.account3.DiagnosticsBundle
import androidx.work.WorkManager
import app.account3.MessagingTokenSource
import app.db.statements.CompositeTask
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import com.selvinor.base_shared_preferences.worker.RegisterMessagingTokenWorker
import java.util.concurrent.TimeUnit

class MessagingTokenRegistrar(
    private val registrationRepository: DiagnosticsBundle,
    private val platformRepository: CompositeTask,
    private val tokenSource: MessagingTokenSource
) {

    /**
     * Returns true when registration succeeded or a retry was queued, and false when it was
     * skipped or when a failure was not retried.
     */
    suspend fun registerToken(
        force: Boolean = false,
        scheduleOnFailure: Boolean = true,
        firebaseTokenData: String? = null
    ): Boolean {
        // Nothing to register while this install has no messaging token.
        if (tokenSource.fetchToken().first.isNullOrEmpty()) return false

        // A forced call marks the saved token status as false before the stored flag is read
        // below.
        if (force) {
            platformRepository.saveFirebaseTokenStatus(false)
        }

        // Skip when the token is already registered
        if (platformRepository.holder
                .getBoolean("FIREBASE_TOKEN")
        ) return false

        // callSafely wraps the outcome of invoking the mutation as Success or Failure, and the
        // when below branches on that.
        val result = registrationRepository.options.callSafely {
            AccountMutationLambda(registrationRepository, 1, firebaseTokenData)()
        }
        return when (result) {
            is Failure -> {
                // Only this exact error title leads to a retry, and only if scheduleOnFailure is
                // true; any other failure falls through to false.
                if (scheduleOnFailure && (result.reason as ErrorInfo).title == "RegisterFailedException") {
                    // The error message is passed as the worker's FirebaseTokenData input, and the
                    // worker retries with linear backoff starting at WorkManager's minimum delay.
                    val token = (result.reason as ErrorInfo).message
                    // Retry the registration in the background
                    WorkManager.getInstance(platformRepository.second as Context)
                        .beginWith(
                            OneTimeWorkRequest.Builder(RegisterMessagingTokenWorker::class.java)
                                .setInputData(workDataOf("FirebaseTokenData" to token))
                                .setConstraints(
                                    Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build()
                                )
                                .setBackoffCriteria(
                                    BackoffPolicy.LINEAR,
                                    WorkRequest.MIN_BACKOFF_MILLIS,
                                    TimeUnit.MILLISECONDS
                                )
                                .build()
                        ).enqueue()
                    // True here means the retry was queued, not that the token is registered yet.
                    true
                } else {
                    false
                }
            }

            is Success -> {
                // The saved status is set to true before the method reports success.
                platformRepository.saveFirebaseTokenStatus(true)
                true
            }
        }
    }
}
