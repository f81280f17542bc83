/*
 * Handler exposed as a shared INSTANCE; reject never returns normally, throwing what
 * AppUtils.castFailure gives for keepTypes and ignoring its second argument.
 */
package app.ui;

import app.dispatch.CameraStateUtil;
import app.support.AppUtils;
import descriptor.TwoArgHandler;

public final class ClassRegistrarG0 implements TwoArgHandler {
    public static final ClassRegistrarG0 INSTANCE = new ClassRegistrarG0();

    static {
        Class<RegisteredType> first = RegisteredType.class;
        Class<RegisteredType> second = RegisteredType.class;
        Class<RegisteredType> third = RegisteredType.class;
        // Four nested mapOfEntry levels keyed by RegisteredType.class, wrapped by indexed 2, 3 and
        // 4 from the inside out; the copied result is discarded rather than kept.
        CameraStateUtil.copyUnmodifiable(CameraStateUtil.mapOfEntry(RegisteredType.class, ParcelIntUtils.indexed(CameraStateUtil.mapOfEntry(third, ParcelIntUtils.indexed(CameraStateUtil.mapOfEntry(second, ParcelIntUtils.indexed(CameraStateUtil.mapOfEntry(first, new MapsInitializer(1)), 2)), 3)), 4)));
    }

    @Override
    public final void reject(Object keepTypes, Object ignored) {
        throw AppUtils.castFailure(keepTypes);
    }
}
