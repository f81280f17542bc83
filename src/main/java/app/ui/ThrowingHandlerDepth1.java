/*
 * A single shared Invoker whose invoke never returns normally. Loading the class builds one map
 * entry keyed by SlotUpdateLambda.class.
 */
package app.ui;

import app.dispatch.CameraStateUtil;
import app.support.AppUtils;
import descriptor.Invoker;

public final class ThrowingHandlerDepth1 implements Invoker {

    public static final ThrowingHandlerDepth1 INSTANCE = new ThrowingHandlerDepth1();

    static {
        CameraStateUtil.copyUnmodifiable(CameraStateUtil.mapOfEntry(SlotUpdateLambda.class, new MapsInitializer(1)));
    }

    @Override
    public final void invoke(Object value, Object context) {
        // Throws whatever AppUtils.castFailure gives for the value.
        throw AppUtils.castFailure(value);
    }
}
