/*
 * Two-argument callback that re-runs one of four QR or vehicle card composables with two captured
 * strings, a Function0 and an int. $r8$classId comes from the last constructor argument: 0 is
 * QrCodeSection, 1 VehicleQrSection, 2 VehicleQrCard, and any other value renderVehicleCard. All
 * four calls take the same arguments in the same order.
 */
package app.review;

import G0.o;
import G0.v_2;

import app.core.ParkingScreens;
import app.core.ParkingScreensKt;
import app.core.ReviewScreenKt;
import app.ui.ParkingTicketScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringCallbackAction implements Function2 {
    public final int $r8$classId;
    public final Function0 f$0;
    public final String f$1;
    public final String f$2;
    public final int f$3;

    public StringCallbackAction(String str, String str2, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$0 = function0;
        this.f$3 = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int $r8$classId = this.$r8$classId;
        o composer = (o) p0;
        ((Integer) p1).intValue();
        switch ($r8$classId) {
            case 0:
                ReviewScreenKt.QrCodeSection(v_2.F(this.f$3 | 1), composer, this.f$1, this.f$2, this.f$0);
                return Unit.INSTANCE;
            case 1:
                ParkingTicketScreens.VehicleQrSection(v_2.F(this.f$3 | 1), composer, this.f$1, this.f$2, this.f$0);
                return Unit.INSTANCE;
            case 2:
                ParkingScreensKt.VehicleQrCard(v_2.F(this.f$3 | 1), composer, this.f$1, this.f$2, this.f$0);
                return Unit.INSTANCE;
            default:
                ParkingScreens.renderVehicleCard(v_2.F(this.f$3 | 1), composer, this.f$1, this.f$2, this.f$0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets the same fields as the other constructor and differs only in parameter order. Both read
     * the branch id from the final argument.
     */
    public StringCallbackAction(Function0 function0, String str, String str2, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = function0;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = i;
    }
}
