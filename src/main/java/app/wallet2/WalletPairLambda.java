/*
 * Composable content lambda that shows one of three WalletActivity dialogs for the captured Pair:
 * confirmation in mode 0, message in mode 1 and detail in any other mode. The composer comes from
 * the first argument and the second is ignored. The stored changed flags get bit 0 set before
 * going through v_2.F.
 */
package app.wallet2;

import G0.v_2;

import com.selvinor.user_wallet.WalletActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WalletPairLambda implements Function2 {
  public final int mode;
  public final WalletActivity activity;
  public final Pair dialogMessage;
  public final int changed;

  public WalletPairLambda(WalletActivity activity, Pair dialogMessage, int changed, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.dialogMessage = dialogMessage;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object var1, Object var2) {
    Pair dialogMessage = this.dialogMessage;
    WalletActivity activity = this.activity;
    int changed = this.changed;
    int mode = this.mode;
    G0.o composer = (G0.o) var1;
    int noValue = WalletActivity.NO_VALUE;
    switch (mode) {
      case 0:
        activity.ShowConfirmationDialog(dialogMessage, composer, v_2.F(changed | 1));
        return Unit.INSTANCE;

      case 1:
        activity.ShowMessageDialog(dialogMessage, composer, v_2.F(changed | 1));
        return Unit.INSTANCE;

      default:
        activity.ShowDetailDialog(dialogMessage, composer, v_2.F(changed | 1));
        return Unit.INSTANCE;
    }
  }
}
