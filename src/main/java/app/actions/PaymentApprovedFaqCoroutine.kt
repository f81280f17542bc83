/*
 * Runs as a suspend block over a shared Compose flag: when the flag is true it starts the FAQ
 * activity from the payment-approved screen, then sets the flag back to false.
 */
package app.actions

import android.content.Intent
import androidx.compose.runtime.MutableState
import com.selvinor.faq.FaqActivity
import com.selvinor.receipt.PaymentApprovedActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the FAQ screen once when the flag is raised, then clears the flag.
 */
internal class PaymentApprovedFaqCoroutine public constructor(
  public val isFaqLaunched: MutableState<Boolean>,
  public val activity: PaymentApprovedActivity,
): suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val launched = isFaqLaunched
    if (launched.value) {
      activity.paymentApprovedNavigation
      activity.startActivity(Intent(activity, FaqActivity::class.java))
      // Clearing the flag here means a later run of this block does not open the FAQ again until
      // the flag is set once more.
      launched.value = false
    }
  }
}
