/*
 * Handler exposed as a shared INSTANCE; reject never returns normally, throwing what
 * AppUtils.castFailure gives for keepTypes and ignoring its second argument.
 */
package app.ui;

import app.dispatch.CameraStateUtil;
import app.support.AppUtils;
import descriptor.TwoArgHandler;

public final class ClassRegistrarC0 implements TwoArgHandler {
    public static final ClassRegistrarC0 INSTANCE = new ClassRegistrarC0();

    static {
        Class<RegisteredType> first = RegisteredType.class;
        Class<RegisteredType> second = RegisteredType.class;
        // Three nested mapOfEntry levels, each keyed by RegisteredType.class, with indexed 2 then
        // 3 around the inner ones; the result is discarded.
        CameraStateUtil.copyUnmodifiable(CameraStateUtil.mapOfEntry(RegisteredType.class, ParcelIntUtils.indexed(CameraStateUtil.mapOfEntry(second, ParcelIntUtils.indexed(CameraStateUtil.mapOfEntry(first, new MapsInitializer(1)), 2)), 3)));
    }

    @Override
    public final void reject(Object keepTypes, Object ignored) {
        throw AppUtils.castFailure(keepTypes);
    }
}
