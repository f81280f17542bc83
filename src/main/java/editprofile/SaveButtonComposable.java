/*
 * Renders a save button whose enabled state comes from three stored strings. Variant 1 builds a
 * variant-0 copy of itself from the same four values and passes it through O0.h_2.b as the content
 * of K3_2.a. Variant 0 draws the button, which runs onSave when clicked. Drawing is skipped when
 * the low two flag bits equal 2 and x() is true, in which case K() is called.
 */
package editprofile;

import C0.K3_2;

import buttons.ButtonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.onboarding.l0_2;

public final class SaveButtonComposable implements Function2 {
    public final String email;
    public final String name;
    public final String phone;
    public final int variant;
    public final Function0 onSave;

    public SaveButtonComposable(String str, String str2, String str3, Function0 function0, int i) {
        this.variant = i;
        this.name = str;
        this.email = str2;
        this.phone = str3;
        this.onSave = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        G0.o $composer = (G0.o) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !$composer.x()) {
            switch (this.variant) {
                case 0:
                    // An empty string counts as missing: name "A", email "b" and phone "" keep the
                    // button disabled, while a null field would throw on length().
                    String label = l0_2.i(2131952533, $composer);
                    // The save button is enabled only when all three fields are filled in
                    ButtonComposables.PrimaryButton(l4.j_2.v(androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.a_2.h(T0.n_2.R,
                            q0.o.c(2131166022, $composer)), 1.0F)), "buttonSave"), label,
                            this.name.length() > 0 && this.email.length() > 0 && this.phone.length() > 0, null, 0, 0, this.onSave, $composer, 0, 56);
                    break;
                default:
                    String value = this.phone;
                    Function0 onSave = this.onSave;
                    // A new variant-0 instance is created on every call, carrying the same name,
                    // email, phone and onSave.
                    K3_2.a(null, null, 0L, 0L, 0.0F, 0.0F, null,
                            O0.h_2.b(-2019623221, new SaveButtonComposable(this.name, this.email, value, onSave, 0), $composer), $composer, 12582912, 127);
                    break;
            }
            return Unit.INSTANCE;
        }
        $composer.K();
        return Unit.INSTANCE;
    }
}
