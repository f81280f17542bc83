/*
 * Handler exposed as a shared INSTANCE; reject never returns normally, throwing what
 * AppUtils.castFailure gives for keepTypes and ignoring its second argument.
 */
package app.ui;

import app.dispatch.CameraStateUtil;
import app.support.AppUtils;
import descriptor.TwoArgHandler;

public final class ClassRegistrarF1 implements TwoArgHandler {
    public static final ClassRegistrarF1 INSTANCE = new ClassRegistrarF1();

    static {
        Class<RegisteredType> first = RegisteredType.class;
        Class<RegisteredType> second = RegisteredType.class;
        Class<RegisteredType> third = RegisteredType.class;
        Class<RegisteredType> fourth = RegisteredType.class;
        // Five nested mapOfEntry levels, every key RegisteredType.class, wrapped from the inside
        // out by indexed 2, 4, 5 and 6; this runs once at class initialization and the copied
        // result is discarded.
        CameraStateUtil.copyUnmodifiable(CameraStateUtil.mapOfEntry(RegisteredType.class,
                ParcelIntUtils.indexed(CameraStateUtil.mapOfEntry(fourth, ParcelIntUtils.indexed(CameraStateUtil.mapOfEntry(third, ParcelIntUtils.indexed(CameraStateUtil.mapOfEntry(second, ParcelIntUtils.indexed(CameraStateUtil.mapOfEntry(first, new MapsInitializer(1)), 2)), 4)), 5)), 6)));
    }

    @Override
    public final void reject(Object keepTypes, Object ignored) {
        throw AppUtils.castFailure(keepTypes);
    }
}
