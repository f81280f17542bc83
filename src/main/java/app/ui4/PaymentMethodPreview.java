/*
 * Renders sample payment methods with WalletComposables2. Kind 0 shows a list of two sample
 * SelectPaymentMethodModel entries through WalletList, and any other kind shows a single entry
 * through WalletItem. The shared instances LIST_PREVIEW and ITEM_PREVIEW cover both kinds, and
 * invoke takes the composer and an integer flags argument.
 */
package app.ui4;

import G0.k_2;
import G0.o;

import app.action.ActionHandler;
import app.core.WalletComposables2;
import app.payment5.SelectPaymentMethodModel;
import app.util.FragmentUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaymentMethodPreview implements Function2 {

    public static final PaymentMethodPreview LIST_PREVIEW = new PaymentMethodPreview(0);
    public static final PaymentMethodPreview ITEM_PREVIEW = new PaymentMethodPreview(1);

    public final int kind;

    public PaymentMethodPreview(final int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (kind) {
            case 0:
                final o composer = (o) obj;
                // Rendering is replaced by K() only when the low two bits of the flags equal 2 and
                // x() returns true. For example, flags 1 always renders, while flags 6 gives 6 & 3
                // = 2 and leaves the choice to x().
                if ((3 & ((Number) obj2).intValue()) != 2 || !composer.x()) {
                    // The two list entries differ only in their fifth boolean argument.
                    final List list = FragmentUtils.listOf(new SelectPaymentMethodModel[]{new SelectPaymentMethodModel(0, "Gopay", "Gopay", "198310928301928", "0838383838", "100000", "10000", 0.0d, "abc", false, false, false, false, false, false, false, false, true), new SelectPaymentMethodModel(0, "Gopay", "Gopay", "198310928301928", "0838383838", "100000", "10000", 0.0d, "abc", false, false, false, false, true, false, false, false, true)});
                    composer.Q(-1523377042);
                    Object remembered = composer.G();
                    // G() is compared with k_2.a. Only on a match is a new ActionHandler(14) built
                    // and handed to a0; otherwise the value from G() is reused as the select
                    // callback.
                    if (remembered == k_2.a) {
                        remembered = new ActionHandler(14);
                        composer.a0(remembered);
                    }
                    final Function0 onSelect = (Function0) remembered;
                    composer.p(false);
                    WalletComposables2.WalletList(list, null, onSelect, composer, 384, 2);
                } else {
                    composer.K();
                }
                return Unit.INSTANCE;
            default:
                final o composer2 = (o) obj;
                if ((3 & ((Number) obj2).intValue()) != 2 || !composer2.x()) {
                    WalletComposables2.WalletItem(new SelectPaymentMethodModel(0, "Gopay", "Gopay", "198310928301928", "0838383838", "100000", "10000", 0.0d, "abc", false, false, false, false, false, false, false, true, true), null, composer2, 0, 2);
                } else {
                    composer2.K();
                }
                return Unit.INSTANCE;
        }
    }
}
