/*
 * A single shared Invoker whose invoke never returns normally. Loading the class builds a
 * three-level nested map keyed by SlotUpdateLambda.class.
 */
package app.ui;

import app.dispatch.CameraStateUtil;
import app.support.AppUtils;
import descriptor.Invoker;

public final class ThrowingHandlerDepth5 implements Invoker {

    public static final ThrowingHandlerDepth5 INSTANCE = new ThrowingHandlerDepth5();

    static {
        // The innermost entry holds MapsInitializer(1). Each outer entry takes the map inside it
        // passed to createHolder, first with 2 and then with 3.
        CameraStateUtil.copyUnmodifiable(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class, new MapsInitializer(1)), 2)), 3)));
    }

    @Override
    public final void invoke(Object value, Object context) {
        // Throws whatever AppUtils.castFailure gives for the value.
        throw AppUtils.castFailure(value);
    }
}
