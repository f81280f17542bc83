/*
 * Creates an EstTotalFragment, sets its ticket and parking ids, four extra values and change
 * callback, and hands it with the container's view id and a fixed tag to a transaction built from
 * the given manager.
 */
package app.ui;

import androidx.fragment.app.FragmentContainerView;

import estimate.EstTotalFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class FragmentContainerUtils {
    public static void addFragment(androidx.fragment.app.i0_2 manager, FragmentContainerView container, String ticketId, String parkingId, String identifier, String code, String value, String scope, Function1 callback) {
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        int containerId = container.getId();
        EstTotalFragment fragment = new EstTotalFragment();
        fragment.ticketId = ticketId;
        fragment.parkingId = parkingId;
        fragment.extra1 = identifier;
        fragment.extra2 = code;
        // Value goes to extra3 and scope to extra4, so the field numbers do not follow the
        // parameter order.
        fragment.extra4 = scope;
        fragment.extra3 = value;
        fragment.onTotalChanged = callback;
        Unit unit = Unit.INSTANCE;
        transaction.l(containerId, fragment, "b9.c");
        transaction.h();
    }
}
