/*
 * Reads finishActivityEvent from the state snapshot at call time and finishes the activity if it
 * is set.
 */
package app.compose

import androidx.compose.runtime.State
import com.selvinor.otp.OtpActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Finishes the activity when finishActivityEvent is true.
 */
internal class OtpFinishOnFlag(
    private val stateFlow: State<OtpUiState>,
    private val activity: OtpActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (stateFlow.value.finishActivityEvent) activity.finish()
    }
}
