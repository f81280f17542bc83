/*
 * Handler exposed as a shared INSTANCE; reject never returns normally, throwing what
 * AppUtils.castFailure gives for keepTypes.
 */
package app.ui;

import app.dispatch.CameraStateUtil;
import app.support.AppUtils;
import descriptor.TwoArgHandler;

public final class ClassRegistrarH0 implements TwoArgHandler {
    public static final ClassRegistrarH0 INSTANCE = new ClassRegistrarH0();

    static {
        Class<RegisteredType> first = RegisteredType.class;
        // Two nested mapOfEntry levels keyed by RegisteredType.class, the inner one wrapped by
        // indexed 2; the copy is discarded.
        CameraStateUtil.copyUnmodifiable(CameraStateUtil.mapOfEntry(RegisteredType.class, ParcelIntUtils.indexed(CameraStateUtil.mapOfEntry(first, new MapsInitializer(1)), 2)));
    }

    @Override
    public final void reject(Object keepTypes, Object ignored) {
        throw AppUtils.castFailure(keepTypes);
    }
}
