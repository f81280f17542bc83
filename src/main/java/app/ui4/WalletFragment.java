/*
 * Hosts the wallet list in a ComposeView, wiring row taps to pick and the add row to addWallet.
 * The public fields are set by the caller: wallets starts as an empty list, and the three
 * callbacks may stay null.
 */
package app.ui4;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import app.AppHelper;
import app.core.WalletComposables2;
import app.payment5.SelectPaymentMethodModel;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Bottom sheet that lists the user's wallets. Picking one hands it to onItemSelected and closes
 * the sheet; the add-wallet row runs actionSheet, when one is set. onDismiss runs whenever the
 * sheet closes.
 */
public final class WalletFragment extends HiltFragment {
    public List<SelectPaymentMethodModel> wallets = Collections.emptyList();
    public Function1 onItemSelected;
    public Function0 actionSheet;
    public Function0 onDismiss;
    public AppHelper walletNavigation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView view = new ComposeView(requireContext(), null, 0);
        Function2<Composer, Integer, Unit> content = (composer, changed) -> {
            // The low two bits of changed decide skipping. For changed = 2 with getSkipping()
            // true, the group ends unchanged; for changed = 0 or 3, WalletList is drawn.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // wallets is a plain field read each time this lambda runs, so reassigning it does
                // not by itself redraw the list.
                WalletComposables2.WalletList(wallets, this::pick, this::addWallet, composer, 0, 0);
            }
            return Unit.INSTANCE;
        };
        Function2 composable = ComposableLambdaKt.composableLambdaInstance(-1829460512, true, content);
        view.setContent(composable);
        return view;
    }

    private Unit pick(SelectPaymentMethodModel wallet) {
        // onItemSelected runs before dismiss, and dismiss runs even when no callback is set.
        if (onItemSelected != null) {
            onItemSelected.invoke(wallet);
        }
        dismiss();
        return Unit.INSTANCE;
    }

    private Unit addWallet() {
        if (actionSheet != null) {
            actionSheet.invoke();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass handling runs first, then the caller's onDismiss if one is set.
        super.onDismiss(dialog);
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
