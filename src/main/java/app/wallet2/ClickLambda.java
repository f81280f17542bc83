/*
 * Zero-argument click callback that hands the captured WalletListModel to onItemClick when
 * invoked.
 */
package app.wallet2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickLambda implements Function0 {
  public final int mode;
  public final Function1 onItemClick;
  public final WalletListModel item;

  public ClickLambda(Function1 onItemClick, WalletListModel item, int mode) {
    this.mode = mode;
    this.onItemClick = onItemClick;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0: {
        Function1 onItemClick = this.onItemClick;
        // Only mode 0 tolerates a null onItemClick and then does nothing; modes 1 and above invoke
        // it directly and would throw on null.
        if (onItemClick != null) {
          onItemClick.invoke(item);
        }
        return Unit.INSTANCE;
      }

      case 1: {
        onItemClick.invoke(item);
        return Unit.INSTANCE;
      }

      default: {
        onItemClick.invoke(item);
        return Unit.INSTANCE;
      }
    }
  }
}
