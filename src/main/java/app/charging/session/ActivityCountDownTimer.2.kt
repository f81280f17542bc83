package app.charging.session

// Pieces of ActivityCountDownTimer (ActivityCountDownTimer.kt) whose targets are not in the build yet:
// the constructors for the charging dialog and the QR code fragment, and the branches
// of onFinish/onTick for kind 2 (kind 4, the Qiqo screen's 10 s reload, and kind 6, the on-street session's time left, are back in the class). Each goes back into the class when its screen compiles.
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
import com.selvinor.zaldevio.ElneLixActivity
import com.selvinor.qiqo_qrcode.QiqoActivity
import java.util.concurrent.TimeUnit

// Constructors

// onFinish branches
      2 -> {
        val model = (target as RegularTicketPaymentFragment).viewModel
        model.timeoutEvent.setValue(Any())
      }




// onTick branches
      2 -> {
        (target as RegularTicketPaymentFragment).remainingMillis = millisUntilFinished
      }


