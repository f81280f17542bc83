/*
 * When invoked, reports the id and action URL of one PromotionModel in a list to a two-argument
 * callback.
 */
package app.home;

import java.util.List;

import app.promotion.PromotionModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedPairPicker implements Function0 {
    public final Function2 callback;

    public final List items;

    public final int index;

    public IndexedPairPicker(int index, List items, Function2 callback) {
        this.callback = callback;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The list is read at call time, so an index outside it fails here and an element that is
        // not a PromotionModel fails the cast.
        this.callback.invoke(((PromotionModel) this.items.get(this.index)).getId(), ((PromotionModel) this.items.get(this.index)).getActionUrl());
        return Unit.INSTANCE;
    }
}
