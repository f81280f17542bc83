/*
 * Zero-argument action that reports an expired OVO session. It passes the session's regenerate URL
 * and the label "OVO" to the stored two-argument callback.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.payment4.OvoSessionExpiredException;
import app.payment4.PaymentError;

public final class OvoCallback implements Function0 {
    public final Function2 callback;
    public final int kind;
    public final PaymentError provider;

    public OvoCallback(Function2 callback, PaymentError provider, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 and every other kind run the same steps. A null callback makes this a
                // no-op returning Unit; provider must be an OvoSessionExpiredException or the cast
                // throws.
                Function2 callback = this.callback;
                if (callback != null) {
                    callback.invoke(((OvoSessionExpiredException) this.provider).getRegenerateUrl(), "OVO");
                }
                return Unit.INSTANCE;
            default:
                Function2 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(((OvoSessionExpiredException) this.provider).getRegenerateUrl(), "OVO");
                }
                return Unit.INSTANCE;
        }
    }
}
