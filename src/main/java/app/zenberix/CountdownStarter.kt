package app.zenberix

import androidx.compose.runtime.MutableState
import app.charging.session.ActivityCountDownTimer
import com.selvinor.continue_on_street.ZenbeRixActivity

class CountdownStarter(
    private val state: MutableState<ZenbeRixState>,
    private val activity: ZenbeRixActivity,
) {
    suspend fun collect() {
        // No timer is created unless the state asks for one.
        if (!state.value.shouldStartCountdown) {
            return
        }
        val duration = state.value.countdownDuration
        val timer = ActivityCountDownTimer(activity, 6, duration)
        // Stored on the activity so the lifecycle callback can pause and resume it.
        activity.countDownTimer = timer
        timer.start()
    }
}
