/*
 * Supplies three shared content lambdas, selected by variant, that take a G0.o composer and a
 * Number. Each first tests the number's low two bits together with composer.x(), and then either
 * calls composer.K() or emits content. Variants 0 and 2 pass a fixed resource number and "Download
 * History" to C0.v1_2.a and differ only in that number, while variant 1 shows an unchecked
 * ToggleItem.
 */
package app.home;

import app.db.statements.ResultUnwrapper;
import Ad.IntLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadHistoryContent implements Function2 {
    public static final DownloadHistoryContent topBarContent = new DownloadHistoryContent(0);

    public static final DownloadHistoryContent bodyContent = new DownloadHistoryContent(1);

    public static final DownloadHistoryContent iconContent = new DownloadHistoryContent(2);

    public final int variant;

    public DownloadHistoryContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        G0.o composer = (G0.o) p1;
        Number num = (Number) p2;
        switch (this.variant) {
            case 0:
                // Masking with 3 keeps the low two bits, so a value of 6 gives 2 and goes on to
                // composer.x(), while 7 gives 3 and always draws.
                if ((num.intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    C0.v1_2.a(q0.i_2.j(2131231219, composer, 0), "Download History", null, a1.v_2.h, composer, 3120, 4);
                }
                break;
            case 1:
                if ((num.intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    composer.Q(-541015675);
                    Object remembered = composer.G();
                    // The IntLambda is built and handed to composer.a0 only when composer.G()
                    // returns G0.k_2.a; otherwise the object G() returned goes to ToggleItem as it
                    // is.
                    if (remembered == G0.k_2.a) {
                        remembered = new IntLambda(15);
                        composer.a0(remembered);
                    }
                    composer.p(false);
                    ResultUnwrapper.ToggleItem(false, 0, (Function0) remembered, composer, 438, 0);
                }
                break;
            default:
                if ((num.intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    C0.v1_2.a(q0.i_2.j(2131230971, composer, 0), "Download History", null, a1.v_2.h, composer, 3120, 4);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
