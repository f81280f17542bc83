/*
 * Renders one of five list composables with a stored item list and selection callback, chosen by
 * index: promoted articles, last-activity articles, the vehicle list, the wallet list or, for any
 * other index, the property type section. The items and callback are forwarded unchanged, and each
 * branch computes the same flags from the stored changedFlags.
 */
package app.checkout.ui;

import app.core.ArticleFaqScreens;
import app.core.VehicleFormComposablesKt;
import app.core.VehicleListScreens;
import app.core.WalletComposables;

import runtime.Composer;
import runtime.ComposeUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2 {

    public final List items;
    public final Function1 onSelect;

    /** Compose state flags used during recomposition. */
    public final int changedFlags;

    /** Selects which list {@link #invoke} renders. */
    public final int index;

    public ListComposable(List items, Function1 onSelect, int changedFlags, int index) {
        this.index = index;
        this.items = items;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both arguments are cast before the switch, so a second argument that is not an Integer
        // throws ClassCastException in any branch.
        int selected = this.index;
        Composer composer = (Composer)composerArg;
        Integer changed = (Integer)changedArg;
        switch (selected) {
            case 0: {
                // Unboxing throws NullPointerException on a null changed argument; the default
                // branch reaches the same check through getClass.
                changed.intValue();
                // Forcing the lowest bit on means stored flags of 4 reach updateChangedFlags as 5,
                // while odd flags pass through as they are.
                int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ArticleFaqScreens.showPromotedArticles(this.items, this.onSelect, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ArticleFaqScreens.showLastActivityArticles(this.items, this.onSelect, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                VehicleListScreens.VehicleList(this.items, this.onSelect, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                WalletComposables.WalletList(this.items, this.onSelect, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                changed.getClass();
                int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                VehicleFormComposablesKt.PropertyTypeSection(this.items, this.onSelect, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
