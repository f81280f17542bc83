package app.actions

import app.mainscreen.startMainScreen
import com.selvinor.receipt.PaymentDeclinedActivity

/**
 * Click handler of the declined screen: state 0 goes to the main screen,
 * any other state goes back.
 */
internal class PaymentDeclinedClickLambda public constructor(
  private val activity: PaymentDeclinedActivity,
  state: Int,
): Function0<Unit> {
  private val state: Int

  init {
    this.state = state
  }

  public override fun invoke() {
    val i: Int
    i = state
    // Every state other than 0 goes back.
    when (i) {
      0 -> {
        // Fails fast when the navigation has not been injected yet.
        activity.paymentDeclinedNavigation
        startMainScreen(activity)
        return
      }
      else -> {
        // Goes through the dispatcher so registered back callbacks run before the default back
        // handling.
        activity.onBackPressedDispatcher.onBackPressed()
        return
      }
    }
  }
}
