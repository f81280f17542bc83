/*
 * Composable content lambda that renders one wallet list entry either as a ManageWalletButton in
 * mode 0 or a WalletHeader in any other mode, passing the item and its click handler through
 * unchanged.
 */
package app.wallet2;

import G0.v_2;

import app.core.WalletComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
  public final int mode;
  public final WalletListModel item;
  public final Function1 onItemClick;
  public final int changed;

  public SectionLambda(WalletListModel item, Function1 onItemClick, int changed, int mode) {
    this.mode = mode;
    this.item = item;
    this.onItemClick = onItemClick;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object var1, Object var2) {
    int mode = this.mode;
    G0.o composer = (G0.o) var1;
    switch (mode) {
      case 0: {
        // Bit 0 is ORed into the stored changed flags before they go through v_2.F, so 2 becomes
        // 3.
        int changedFlags = v_2.F(changed | 1);
        WalletComposables.ManageWalletButton(item, onItemClick, composer, changedFlags);
        return Unit.INSTANCE;
      }

      default: {
        int changedFlags = v_2.F(changed | 1);
        WalletComposables.WalletHeader(item, onItemClick, composer, changedFlags);
        return Unit.INSTANCE;
      }
    }
  }
}
