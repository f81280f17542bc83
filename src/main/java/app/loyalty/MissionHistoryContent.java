/*
 * Four composable content blocks for the mission history screen, kept as shared singletons and
 * chosen by variant. Variant 0 is the header, 1 a preselected filter item, 2 an empty state, and 3
 * (the default branch) a LoyaltyComponents.FilterRow. Each block first checks the composer's skip
 * condition and otherwise builds its content. A block creates a callback only when the composer
 * returns the G0.k_2.a marker.
 */
package app.loyalty;

import C0.u0_2;
import C0.v1_2;
import C0.w0_2;

import G0.h0_2;

import Ad.IntLambda;
import app.compose.CallbackAdapter;
import app.composeutil.ComposerHelper;
import app.core.LoyaltyComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MissionHistoryContent implements Function2 {
    public static final MissionHistoryContent emptyContent;
    public static final MissionHistoryContent filterContent;
    public static final MissionHistoryContent headerContent;
    public static final MissionHistoryContent spacerContent;
    public final int variant;

    static {
        MissionHistoryContent missionHistoryContent = new MissionHistoryContent(0);
        headerContent = missionHistoryContent;
        MissionHistoryContent missionHistoryContent2 = new MissionHistoryContent(3);
        spacerContent = missionHistoryContent2;
        MissionHistoryContent missionHistoryContent3 = new MissionHistoryContent(1);
        filterContent = missionHistoryContent3;
        MissionHistoryContent missionHistoryContent4 = new MissionHistoryContent(2);
        emptyContent = missionHistoryContent4;
    }

    public MissionHistoryContent(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        G0.o composer3 = (G0.o) obj;
        // The second argument is the changed word; its low two bits drive the skip check in every
        // branch.
        int intValue = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Skips only when the low two bits equal 2 and composer3.x() is true. For example,
                // 6 & 3 is 2 and may skip, while 7 & 3 is 3 and always renders.
                if ((intValue & 3) == 2 && composer3.x()) {
                    composer3.K();
                } else {
                    String str = "Mission History";
                    // Passes q0.i_2.j's result for a fixed id, the "Mission History" text and the
                    // a field read through composer3.k(w0_2.a) to v1_2.a.
                    v1_2.a(q0.i_2.j(2131231016, composer3, 0), str, null, ((u0_2) composer3.k(w0_2.a)).a, composer3, 48, 4);
                }
                return Unit.INSTANCE;
            case 1:
                if ((intValue & 3) == 2 && composer3.x()) {
                    composer3.K();
                } else {
                    // A new item is built on every render. It is already marked selected and
                    // carries the id that LoyaltyParkingFilterSupplier maps to "All".
                    FilterLoyaltyItem filterLoyaltyItem = new FilterLoyaltyItem(2131951668, true);
                    composer3.Q(571023833);
                    Object selectCallback = composer3.G();
                    h0_2 emptyMarker = G0.k_2.a;
                    // A new CallbackAdapter(4) is created and passed to a0 only when G() returns
                    // the marker; otherwise the returned object is cast and used.
                    if (selectCallback == emptyMarker) {
                        selectCallback = new CallbackAdapter(4);
                        composer3.a0(selectCallback);
                    }
                    Function1 function1 = (Function1) selectCallback;
                    Object expandCallback = ComposerHelper.rememberedInGroup(571025113, composer3, false);
                    if (expandCallback == emptyMarker) {
                        expandCallback = new CallbackAdapter(5);
                        composer3.a0(expandCallback);
                    }
                    // p(false) runs after both callback lookups and the earlier Q(571023833) call,
                    // and before FilterItem.
                    composer3.p(false);
                    LoyaltyComponents.FilterItem(filterLoyaltyItem, function1, (Function1) expandCallback, composer3, 432);
                }
                return Unit.INSTANCE;
            case 2:
                if ((intValue & 3) == 2 && composer3.x()) {
                    composer3.K();
                } else {
                    float topPadding = q0.o.c(2131166021, composer3);
                    float bottomPadding = q0.o.c(2131166027, composer3);
                    // The same q0.o.c value is used for the second and fourth arguments, with
                    // different values for the third and fifth.
                    T0.q_2 paddedModifier = androidx.compose.foundation.layout.a_2.k(T0.n_2.R, q0.o.c(2131166022, composer3), topPadding, q0.o.c(2131166022, composer3), bottomPadding);
                    composer3.Q(-708819941);
                    Object clickCallback = composer3.G();
                    if (clickCallback == G0.k_2.a) {
                        clickCallback = new IntLambda(12);
                        composer3.a0(clickCallback);
                    }
                    composer3.p(false);
                    // Passes 0 as the second argument and IntLambda(12) as the click callback,
                    // obtained under the same marker check.
                    LoyaltyComponents.EmptyState(paddedModifier, 0, (Function0) clickCallback, composer3, 384, 2);
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer3.x()) {
                    composer3.K();
                } else {
                    T0.q_2 rowModifier = androidx.compose.foundation.layout.a_2.l(T0.n_2.R, q0.o.c(2131166022, composer3), 0.0f, 0.0f, q0.o.c(2131166027, composer3), 6);
                    composer3.Q(-1606698112);
                    Object changeCallback = composer3.G();
                    if (changeCallback == G0.k_2.a) {
                        changeCallback = new CallbackAdapter(6);
                        composer3.a0(changeCallback);
                    }
                    composer3.p(false);
                    LoyaltyComponents.FilterRow(rowModifier, 0, (Function1) changeCallback, composer3, 432);
                }
                return Unit.INSTANCE;
        }
    }
}
