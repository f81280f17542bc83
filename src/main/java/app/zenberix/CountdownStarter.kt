package app.zenberix

import androidx.compose.runtime.State
import app.charging.session.ActivityCountDownTimer
import app.zenberix.ZenbeRixUiState
import com.selvinor.continue_on_street.ZenbeRixActivity
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class CountdownStarter(
    private val state: State<ZenbeRixUiState>,
    private val activity: ZenbeRixActivity,
) {
    suspend fun collect() {
        // No timer is created unless the state asks for one.
        if (!state.value.startTimer) {
            return
        }
        // The time from now to the session's check-out (an ended session's is past: it finishes at once).
        val duration = Duration.between(Instant.now(), Instant.parse(state.value.checkOutTime ?: return)).toMillis()
        val timer = ActivityCountDownTimer(activity, 6, duration)
        // Stored on the activity, which stops it as it closes.
        activity.countDownTimer = timer
        timer.start()
    }
}
