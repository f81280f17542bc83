/*
 * Composable content lambda that shows one of four composables that take only a modifier, chosen
 * by mode: wallet loading placeholder, review empty state, review loading item, or, for mode 3 and
 * any higher value, a section divider. Each call passes the stored modifier, the composer from the
 * first argument, and the changed flags with bit 0 set.
 */
package app.wallet2;

import G0.v_2;

import app.core.WalletComposables;
import app.core.VehicleFormComposablesKt;

import app.ui.ReviewComposables;

import T0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
  public final int mode;
  public final q_2 modifier;
  public final int changed;

  public ScreenLambda(q_2 modifier, int changed, int mode) {
    this.mode = mode;
    this.modifier = modifier;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object var1, Object var2) {
    int mode = this.mode;
    // var2 is never read; only the composer argument is used.
    G0.o composer = (G0.o) var1;
    switch (mode) {
      case 0: {
        int changedFlags = v_2.F(changed | 1);
        WalletComposables.WalletLoadingPlaceholder(modifier, composer, changedFlags);
        return Unit.INSTANCE;
      }

      case 1: {
        int changedFlags = v_2.F(changed | 1);
        ReviewComposables.EmptyState(modifier, composer, changedFlags);
        return Unit.INSTANCE;
      }

      case 2: {
        int changedFlags = v_2.F(changed | 1);
        ReviewComposables.LoadingItem(modifier, composer, changedFlags);
        return Unit.INSTANCE;
      }

      default: {
        int changedFlags = v_2.F(changed | 1);
        VehicleFormComposablesKt.SectionDivider(modifier, composer, changedFlags);
        return Unit.INSTANCE;
      }
    }
  }
}
