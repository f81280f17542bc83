package app.zenberix

// Pieces of ZenbeRixCallbacks.kt moved out unchanged: kind 0 (a countdown tick stored as a Long remainingTime,
// refreshing while a paymentError is set) reads another shape of the continue-on-street state (ZenbeRixUiState has
// durationLeft, which ActivityCountDownTimer kind 6 writes itself); kind 1 (the lifecycle pausing and resuming the
// activity's countDownTimer) would restart the countdown from its first length on each resume, so the activity
// stops the timer as it closes instead; kind 2's onFinish / onCancel / onDismiss name a ZenbeRixActions that no
// file holds (its kinds 7-9 stand in the compiled-form ZenbeRixClickHandler). This file stays out of the build.

import androidx.lifecycle.Lifecycle
import app.payment2.SelectPaymentFragment
import com.selvinor.continue_on_street.ZenbeRixActivity
import kotlinx.coroutines.flow.update

private fun ZenbeRixCallbacks.moved(activity: ZenbeRixActivity, fragment: SelectPaymentFragment, kind: Int, p1: Any?) {
    when (kind) {
            // Countdown tick: store the remaining time, refresh while an error is shown
            0 -> {
                val remainingTime = p1 as Long
                val model = activity.viewModel
                model.state.update { it.copy(remainingTime = remainingTime) }
                // This check runs on every tick, so refresh repeats each tick for as long as the
                // error stays set.
                if (model.state.value.paymentError != null) {
                    model.refresh()
                }
            }

            // Lifecycle events pause and resume the countdown
            1 -> {
                val event = p1 as Lifecycle.Event
                when (event) {
                    Lifecycle.Event.ON_RESUME -> activity.countDownTimer?.start()
                    Lifecycle.Event.ON_PAUSE -> activity.countDownTimer?.cancel()
                    else -> Unit
                }
            }

            2 -> {
                fragment.onFinish = ZenbeRixActions(activity, 7)
                fragment.onCancel = ZenbeRixActions(activity, 8)
                fragment.onDismiss = ZenbeRixActions(activity, 9)
            }
    }
}
