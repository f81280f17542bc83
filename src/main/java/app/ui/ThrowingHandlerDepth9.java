/*
 * A single shared Invoker whose invoke never returns normally. Loading the class builds a
 * ten-level nested map, each level keyed by SlotUpdateLambda.class, and passes the outermost map
 * to copyUnmodifiable.
 */
package app.ui;

import app.dispatch.CameraStateUtil;
import app.support.AppUtils;
import descriptor.Invoker;

public final class ThrowingHandlerDepth9 implements Invoker {

    public static final ThrowingHandlerDepth9 INSTANCE = new ThrowingHandlerDepth9();

    static {
        // The innermost entry holds MapsInitializer(1). Each of the nine outer entries takes the
        // map inside it passed to createHolder, with numbers rising by one from 2 to 10 going
        // outward. For example, the entry just outside the innermost uses 2, and the outermost
        // uses 10.
        CameraStateUtil.copyUnmodifiable(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class,
                ParcelIntUtils.createHolder(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class, new MapsInitializer(1)), 2)), 3)), 4)), 5)),
                6)), 7)), 8)), 9)), 10)));
    }

    @Override
    public final void invoke(Object value, Object context) {
        // Throws whatever AppUtils.castFailure gives for the value, so callers of invoke never see
        // a normal return.
        throw AppUtils.castFailure(value);
    }
}
