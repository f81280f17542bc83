/*
 * When startListeningSms is set, it asks the SMS Retriever client to start listening. Any matching
 * message arrives later as a broadcast, not through this call.
 */
package app.compose

import androidx.compose.runtime.State
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.selvinor.otp.OtpActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the SMS Retriever API when requested.
 */
internal class OtpSmsRetrieverStarter(
    private val stateFlow: State<OtpUiState>,
    private val activity: OtpActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (stateFlow.value.startListeningSms) {
            val task = SmsRetriever.getClient(activity).startSmsRetriever()
            task.addOnSuccessListener {
                // Successfully started retriever, expect broadcast intent
            }
        }
        // This runs on every call, whether or not listening was requested, and it does not wait
        // for the retriever task to finish.
        activity.viewModel.setSending(false)
    }
}
