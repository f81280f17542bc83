package app.charging.session

// Pieces of ActivityCountDownTimer (ActivityCountDownTimer.kt) whose targets are not in the build yet:
// the constructors for the charging dialog, the QR code fragment and the Qiqo screen, and the branches
// of onFinish/onTick for kinds 2, 4 and 6. Each goes back into the class when its screen compiles.
// This file stays out of the build.

import android.view.View
import app.zaldevio.ElneLixAction
import app.coroutine.CoroutineLauncher
import app.dialog.DialogHelper
import app.lifecycle.ViewModelScopes
import app.peltarix.LoadInfoLambda
import ticketpayment.RegularTicketPaymentFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.zaldevio.ElneLixActivity
import com.selvinor.qiqo_qrcode.QiqoActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.update

// Constructors
  /**
   * A 10 s interval, after which ticket info is loaded again.
   */
  constructor(activity: QiqoActivity) : super(10000L, 1000L) {
    this.kind = 4
    this.target = activity
  }

// onFinish branches
      2 -> {
        val model = (target as RegularTicketPaymentFragment).viewModel
        model.timeoutEvent.setValue(Any())
      }


      4 -> {
        val activity = target as QiqoActivity
        val model = activity.viewModel
        val stringExtra = activity.intent.getStringExtra("TICKET_UUID")
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(model),
            null,
            0,
            LoadInfoLambda(stringExtra, model, null),
            3,
        )
        activity.refreshNotificationCountDown.start()
      }

      6 -> {
        (target as ZenbeRixActivity).viewModel.state.update { it.copy(isButtonEnabled = true) }
      }


// onTick branches
      2 -> {
        (target as RegularTicketPaymentFragment).remainingMillis = millisUntilFinished
      }


      6 -> {
        (target as ZenbeRixActivity).viewModel.state.update { it.copy(countDown = millisUntilFinished) }
      }
