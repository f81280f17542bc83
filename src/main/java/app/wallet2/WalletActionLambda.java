/*
 * Zero-argument callback bound to a WalletActivity whose mode chooses one action on its
 * WalletViewModel or the back-press dispatcher. Modes 0 to 4 and 7 replace viewModel.mutableState
 * with a WalletUiState.copy of the current value in a read, copy and swap loop that repeats until
 * stateFlow.l returns true. Modes 5 and 6 call straight into the view model, and mode 7 updates
 * the state and then starts loadWallet.
 */
package app.wallet2;

import Df.C0_2;

import com.selvinor.user_wallet.WalletActivity;
import com.selvinor.user_wallet.WalletViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalletActionLambda implements Function0 {
  public final int mode;
  public final WalletActivity activity;

  public WalletActionLambda(WalletActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    WalletActivity activity = this.activity;
    switch (mode) {
      case 0: {
        int noValue = WalletActivity.NO_VALUE;
        // Case 0 puts Pair(FALSE, null) in the fifteenth argument after the state; cases 1 and 2
        // put it in the twelfth and fourteenth, and cases 3 and 4 pass no Pair and differ only in
        // the final int.
        WalletViewModel viewModel = activity.getViewModel();
        C0_2 stateFlow;
        Object currValue;
        // currValue is re-read on every pass, so a failed swap rebuilds the copy from the newest
        // state rather than a stale one.
        do {
          stateFlow = viewModel.mutableState;
        } while (!stateFlow.l(currValue = stateFlow.getValue(),
                WalletUiState.copy((WalletUiState) currValue, null, null, false, false, false, null, false, null, null, null, false,
                null, null, null, new Pair<>(Boolean.FALSE, null), null, false, null, 491519)));
        return Unit.INSTANCE;
      }

      case 1: {
        int noValue = WalletActivity.NO_VALUE;
        WalletViewModel viewModel = activity.getViewModel();
        C0_2 stateFlow;
        Object currValue;
        do {
          stateFlow = viewModel.mutableState;
        } while (!stateFlow.l(currValue = stateFlow.getValue(),
                WalletUiState.copy((WalletUiState) currValue, null, null, false, false, false, null, false, null, null, null, false,
                new Pair<>(Boolean.FALSE, null), null, null, null, null, false, null, 522239)));
        return Unit.INSTANCE;
      }

      case 2: {
        int noValue = WalletActivity.NO_VALUE;
        WalletViewModel viewModel = activity.getViewModel();
        C0_2 stateFlow;
        Object currValue;
        do {
          stateFlow = viewModel.mutableState;
        } while (!stateFlow.l(currValue = stateFlow.getValue(),
                WalletUiState.copy((WalletUiState) currValue, null, null, false, false, false, null, false, null, null, null, false,
                null, null, new Pair<>(Boolean.FALSE, null), null, null, false, null, 507903)));
        return Unit.INSTANCE;
      }

      case 3: {
        int noValue = WalletActivity.NO_VALUE;
        WalletViewModel viewModel = activity.getViewModel();
        C0_2 stateFlow;
        Object currValue;
        do {
          stateFlow = viewModel.mutableState;
        } while (!stateFlow.l(currValue = stateFlow.getValue(),
                WalletUiState.copy((WalletUiState) currValue, null, null, false, false, false, null, false, null, null, null, false,
                null, null, null, null, null, false, null, 458751)));
        return Unit.INSTANCE;
      }

      case 4: {
        int noValue = WalletActivity.NO_VALUE;
        WalletViewModel viewModel = activity.getViewModel();
        C0_2 stateFlow;
        Object currValue;
        do {
          stateFlow = viewModel.mutableState;
        } while (!stateFlow.l(currValue = stateFlow.getValue(),
                WalletUiState.copy((WalletUiState) currValue, null, null, false, false, false, null, false, null, null, null, false,
                null, null, null, null, null, false, null, 523263)));
        return Unit.INSTANCE;
      }

      case 5: {
        int noValue = WalletActivity.NO_VALUE;
        // Modes 5 and 6 hand the work to the view model and do not touch mutableState here.
        activity.getViewModel().selectItem(null);
        return Unit.INSTANCE;
      }

      case 6: {
        int noValue = WalletActivity.NO_VALUE;
        activity.getViewModel().refresh();
        return Unit.INSTANCE;
      }

      case 7: {
        int noValue = WalletActivity.NO_VALUE;
        WalletViewModel viewModel = activity.getViewModel();
        C0_2 stateFlow;
        Object currValue;
        do {
          stateFlow = viewModel.mutableState;
        } while (!stateFlow.l(currValue = stateFlow.getValue(),
                WalletUiState.copy((WalletUiState) currValue, null, null, true, false, false, null, false, null, null, null, false,
                null, null, null, null, null, false, null, 524283)));
        // The state with its third argument set to true is published before loadWallet is called,
        // so readers of the state see it before loading begins.
        viewModel.loadWallet();
        return Unit.INSTANCE;
      }

      default:
        // Any mode above 7 calls d() on the activity's OnBackPressedDispatcher.
        activity.getOnBackPressedDispatcher().d();
        return Unit.INSTANCE;
    }
  }
}
