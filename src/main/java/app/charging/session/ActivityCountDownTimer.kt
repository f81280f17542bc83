/*
 * Runs per-screen countdowns on Android's CountDownTimer with a fixed one-second tick. The kind
 * number picks how target is cast and what onTick and onFinish do with it. The typed constructors
 * fix both kind and length for their screen, while the two generic ones accept any kind and
 * length. Ticks push the time left into a view model, a field or a view. Finishing either fires a
 * listener, raises an event, hides a view, or reloads data and restarts the target's own timer so
 * polling repeats. The kind must match target's real type, because each branch casts without
 * checking.
 */
package app.charging.session

import android.os.CountDownTimer
import android.view.View
import app.dialog.DialogHelper
import app.zaldevio.ElneLixAction
import com.selvinor.zaldevio.ElneLixActivity
import com.google.android.material.card.MaterialCardView
import com.selvinor.wuzz_approval.GarnoVelActivity
import com.google.android.material.textview.MaterialTextView
import java.util.concurrent.TimeUnit
import com.selvinor.base_features.CustomActivity
import com.selvinor.payment_webview.PaymentWebViewActivity
import app.qrcode.QrCodeFragment
import com.selvinor.ev_charging.EvChargingActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.selvinor.continue_on_street.ZenbeRixActivity
import kotlinx.coroutines.flow.update
import app.peltarix.LoadInfoLambda
import com.selvinor.qiqo_qrcode.QiqoActivity

class ActivityCountDownTimer : CountDownTimer {
  @JvmField
  val kind: Int

  @JvmField
  val target: Any

  /**
   * Does the same as the generic constructor below, with the arguments in a different order. The
   * EvChargingHandler uses it for kind 0 with an EvChargingActivity.
   */
  constructor(millisInFuture: Long, activity: CustomActivity, kind: Int) : super(millisInFuture, 1000L) {
    this.kind = kind
    this.target = activity
  }

  constructor(target: Any, kind: Int, millisInFuture: Long) : super(millisInFuture, 1000L) {
    this.kind = kind
    this.target = target
  }

  /**
   * With 30 s split into 1 s ticks, the dialog's countdown message is rewritten about thirty times
   * before the listener fires.
   */
  constructor(dialog: ChargingProgressDialog) : super(30000L, 1000L) {
    this.kind = 1
    this.target = dialog
  }

  constructor(activity: PaymentWebViewActivity) : super(60000L, 1000L) {
    this.kind = 3
    this.target = activity
  }

  constructor(fragment: QrCodeFragment) : super(90000L, 1000L) {
    this.kind = 5
    this.target = fragment
  }

  constructor(activity: QiqoActivity) : super(10000L, 1000L) {
    this.kind = 4
    this.target = activity
  }

  private fun onTickEnd(millis: Long) {}

  private fun onTickStart(millis: Long) {}

  override fun onFinish() {
    val target = target
    when (kind) {
      0 -> {
        val activity = target as EvChargingActivity
        val model = activity.viewModel
        val ticketUuid = activity.getQuickbookUuid()
        // The load runs in viewModelScope, so it is cancelled if the view model is cleared. It is
        // not awaited, so the restart below happens at once.
        model.viewModelScope.launch { SessionStatusLoader(model, ticketUuid).load() }
        // Restart so the session keeps being polled
        activity.StartTime?.start()
      }

      1 -> {
        (target as ChargingProgressDialog).listener?.invoke()
      }

      3 -> {
        val model = (target as PaymentWebViewActivity).paymentViewModel
        model.timeoutEvent.setValue(Any())
      }

      4 -> {
        val activity = target as QiqoActivity
        val model = activity.viewModel
        // The reload uses the TICKET_UUID extra, which is null if the intent does not carry it.
        val stringExtra = activity.intent.getStringExtra("TICKET_UUID")
        model.viewModelScope.launch(block = LoadInfoLambda(stringExtra, model, null))
        activity.refreshNotificationCountDown.start()
      }

      5 -> {
        (target as QrCodeFragment).onCountDownFinished?.invoke()
      }

      // The session's time is up: it shows no time left.
      6 -> {
        // CountDownTimer does not promise a last tick at zero, so one is sent here to reuse the
        // kind-6 formatting and show 00, 00, 00.
        onTick(0L)
      }

      7 -> {
        val activity = target as ElneLixActivity
        val supportFragmentManager = activity.supportFragmentManager
        val title = activity.getString(
            R.string.extend_go_to_home,
        )
        DialogHelper.showMessageDialog(
            activity,
            supportFragmentManager,
            title,
            onSanitize = ElneLixAction(activity, 1),
        )
      }

      // INVISIBLE hides the card but keeps its space in the layout.
      8 -> {
        ((target as GarnoVelActivity).binding.cardView as MaterialCardView).visibility = View.INVISIBLE
      }

      else -> {}
    }
  }

  override fun onTick(millisUntilFinished: Long) {
    val target = target
    when (kind) {
      0 -> {
        (target as EvChargingActivity).viewModel.remainingMillis = millisUntilFinished
      }

      1 -> {
        val dialog = target as ChargingProgressDialog
        val binding = dialog.binding!!
        // toSeconds truncates, so 29400 ms left shows 29. The number is passed as a string into
        // the resource's format.
        val message = String.format(
            dialog.getString(
                R.string.checking_charging_status,
            ),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toString(),
        )
        (binding.messageView as MaterialTextView).text = message
      }

      3, 4 -> {}

      5 -> {
        val model = (target as QrCodeFragment).viewModel
        // Integer division turns 89999 ms into 89.
        model.remainingSeconds.setValue(millisUntilFinished / 1000)
      }

      // The on-street session's time left as two-digit hours, minutes and seconds (toSeconds truncates).
      6 -> {
        // For example, 3725000 ms gives 3725 s, shown as 01, 02 and 05. Hours are not capped, so
        // 100 hours shows as 100.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        (target as ZenbeRixActivity).viewModel.state.update {
          it.copy(durationLeft = Triple("%02d".format(seconds / 3600), "%02d".format(seconds / 60 % 60), "%02d".format(seconds % 60)))
        }
      }

      7 -> {
        (target as ElneLixActivity).remainingMillis = millisUntilFinished
      }

      8 -> {
        ((target as GarnoVelActivity).binding.groupView as MaterialTextView).text =
            (millisUntilFinished / 1000).toString()
      }

      else -> {}
    }
  }
}
