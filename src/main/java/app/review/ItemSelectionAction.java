/*
 * Two-argument callback that re-invokes one of two ReviewScreenKt sections with the same captured
 * list, Integer, two Function1 values and String. The last constructor argument becomes
 * $r8$classId: 0 calls OthersParkingExperienceSection and any other value calls
 * OthersLocationExperienceSection.
 */
package app.review;

import G0.o;
import G0.v_2;

import app.core.ReviewScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemSelectionAction implements Function2 {
    public final int $r8$classId;
    public final int f$0;
    public final List f$1;
    public final Integer f$2;
    public final Function1 f$3;
    public final String f$4;
    public final Function1 f$5;

    /**
     * Parameter order differs from field order: the first int goes to f$0, which is forwarded to
     * the section, and the second goes to $r8$classId, which picks the branch.
     */
    public ItemSelectionAction(List list, Integer num, Function1 function1, String str, Function1 function12, int i, int i2) {
        this.$r8$classId = i2;
        this.f$1 = list;
        this.f$2 = num;
        this.f$3 = function1;
        this.f$4 = str;
        this.f$5 = function12;
        this.f$0 = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$r8$classId) {
            case 0:
                o composer = (o) p0;
                ((Integer) p1).intValue();
                // f$0 is forwarded with its lowest bit set, so 2 becomes 3. A p1 that is not an
                // Integer fails the cast with ClassCastException.
                ReviewScreenKt.OthersParkingExperienceSection(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer, v_2.F(this.f$0 | 1));
                return Unit.INSTANCE;
            default:
                o composer2 = (o) p0;
                ((Integer) p1).intValue();
                ReviewScreenKt.OthersLocationExperienceSection(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer2, v_2.F(this.f$0 | 1));
                return Unit.INSTANCE;
        }
    }
}
