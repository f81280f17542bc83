/*
 * Runs as a suspend block that finishes the declined activity, but only while the shared
 * bottom-sheet flag is true.
 */
package app.actions

import androidx.compose.runtime.MutableState
import com.selvinor.receipt.PaymentDeclinedActivity
import kotlinx.coroutines.CoroutineScope

internal class PaymentDeclinedDismissCoroutine public constructor(
  public val isBottomSheetApproved: MutableState<Boolean>,
  public val activity: PaymentDeclinedActivity,
): suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // The flag is read once per run, so a change after this check does not affect the current run.
    if (isBottomSheetApproved.value) {
      activity.finish()
    }
  }
}
