/*
 * Builds four font families once at class load and provides two text styles that use them. Each
 * style function calls composer.Q with its own key, builds an S_2 from a size, a color and one
 * family, then calls composer.p(false) before returning.
 */
package app.theme;

import B1.S_2;

import G0.o;

import G1.D_2;
import G1.q_2;

import I8.j_2;

public abstract class AppTypography {
    public static final q_2 captionFontFamily;
    public static final q_2 secondaryFontFamily;
    public static final q_2 labelFontFamily;
    public static final q_2 accentFontFamily;

    static {
        // font resource ids
        captionFontFamily = new q_2(K5.c_2.l(new D_2[]{j_2.d(2131296258)}));
        secondaryFontFamily = new q_2(K5.c_2.l(new D_2[]{j_2.d(2131296256)}));
        labelFontFamily = new q_2(K5.c_2.l(new D_2[]{j_2.d(2131296257)}));
        accentFontFamily = new q_2(K5.c_2.l(new D_2[]{j_2.d(2131296262)}));
        // A fifth family list is built only for this check. If it were empty, class initialization
        // would throw, and every member of this class would be unusable.
        if (K5.c_2.l(new D_2[]{j_2.d(2131296260)}).isEmpty()) {
            throw new IllegalStateException("At least one font should be passed to FontFamily");
        }
    }

    public static final S_2 labelStyle(o composer) {
        composer.Q(2117214557);
        long fontSize = l4.j_2.K(10);
        long color = l4.j_2.o(composer);
        S_2 textStyle = new S_2(color, fontSize, null, labelFontFamily, 0L, 0, 0L, 16777180);
        composer.p(false);
        return textStyle;
    }

    public static final S_2 captionStyle(o composer) {
        composer.Q(927335319);
        // The caption size is 8, against 10 for the label style; every other argument, including
        // 16777180, is shared.
        long fontSize = l4.j_2.K(8);
        long color = l4.j_2.o(composer);
        S_2 textStyle = new S_2(color, fontSize, null, captionFontFamily, 0L, 0, 0L, 16777180);
        composer.p(false);
        return textStyle;
    }
}
