/*
 * Handler exposed as a shared INSTANCE; reject never returns normally, throwing what
 * AppUtils.castFailure gives.
 */
package app.ui;

import app.dispatch.CameraStateUtil;
import app.support.AppUtils;
import descriptor.TwoArgHandler;

public final class ClassRegistrarE1 implements TwoArgHandler {
    public static final ClassRegistrarE1 INSTANCE = new ClassRegistrarE1();

    static {
        // One mapOfEntry from RegisteredType.class to MapsInitializer(1), copied and then
        // discarded.
        CameraStateUtil.copyUnmodifiable(CameraStateUtil.mapOfEntry(RegisteredType.class, new MapsInitializer(1)));
    }

    @Override
    public final void reject(Object keepTypes, Object ignored) {
        throw AppUtils.castFailure(keepTypes);
    }
}
