package app.home;

import app.ui.DialogComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * (onClick, imageUrl) gives variant 0 and (imageUrl, onClick) gives variant 1; swapping the
 * argument order changes which content runs.
 */
public final class PromotionDialogLambda implements Function2 {
    public final int variant;

    public final Function0 onClick;

    public final String imageUrl;

    public PromotionDialogLambda(Function0 onClick, String imageUrl) {
        this.variant = 0;
        this.onClick = onClick;
        this.imageUrl = imageUrl;
    }

    public PromotionDialogLambda(String imageUrl, Function0 onClick) {
        this.variant = 1;
        this.imageUrl = imageUrl;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        G0.o composer;
        switch (this.variant) {
            case 0:
                composer = (G0.o) p1;
                // Content runs unless the low two bits of the flags equal 2 and x() is true; then
                // only K() is called.
                if ((((Number) p2).intValue() & 3) != 2 || !composer.x()) {
                    T0.q_2 modifier = l4.j_2.v(androidx.compose.foundation.d_2.b(androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.d(T0.n_2.R, 1.0f), 0.5952381f), false, null, this.onClick, 7), "promotionDialog");
                    E3.x_2.b(this.imageUrl, "bigImagePromotion", modifier, null, q1.j_2.e, 0.0f, composer, 1572912, 4024);
                } else {
                    composer.K();
                }
                break;
            default:
                composer = (G0.o) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !composer.x()) {
                    // Unlike variant 0, this passes flags 0 and hands on imageUrl and onClick as
                    // captured.
                    DialogComposables.PromotionDialog(this.imageUrl, this.onClick, composer, 0);
                } else {
                    composer.K();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
