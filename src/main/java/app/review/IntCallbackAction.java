/*
 * Two-argument callback that redraws one of two review composables with the captured Integer,
 * Function1 and int. The constructor used fixes $r8$classId: the (Function1, Integer, int) form
 * sets 0 and calls RatingBar, and the (Integer, Function1, int) form sets 1 and calls
 * RatingFilterRow.
 */
package app.review;

import G0.o;
import G0.v_2;

import app.core.ReviewScreenKt;
import app.ui.ReviewComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IntCallbackAction implements Function2 {
    public final int $r8$classId;
    public final Function1 f$0;
    public final int f$1;
    public final Integer f$2;

    public IntCallbackAction(Integer num, Function1 function1, int i) {
        this.$r8$classId = 1;
        this.f$2 = num;
        this.f$0 = function1;
        this.f$1 = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int $r8$classId = this.$r8$classId;
        o composer = (o) p0;
        Integer changed = (Integer) p1;
        switch ($r8$classId) {
            case 0:
                changed.intValue();
                // The captured int is passed to v_2.F after OR-ing in the lowest bit, so 4 becomes
                // 5 and an odd value such as 5 stays 5.
                ReviewScreenKt.RatingBar(v_2.F(this.f$1 | 1), composer, this.f$2, this.f$0);
                return Unit.INSTANCE;
            default:
                changed.getClass();
                ReviewComposables.RatingFilterRow(v_2.F(this.f$1 | 1), composer, this.f$2, this.f$0);
                return Unit.INSTANCE;
        }
    }

    public IntCallbackAction(Function1 function1, Integer num, int i) {
        this.$r8$classId = 0;
        this.f$0 = function1;
        this.f$2 = num;
        this.f$1 = i;
    }
}
