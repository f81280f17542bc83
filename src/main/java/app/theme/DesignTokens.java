/*
 * Defines a palette of static long colors, each made once at class load by passing a literal to
 * N_2.d. A colorScheme is then assembled from them by w0_2.e.
 */
package app.theme;

import C0.u0_2;
import C0.w0_2;

import G0.e1_2;

import a1.N_2;

public abstract class DesignTokens {
    public static final long white;
    public static final long crimson;
    public static final long black;
    public static final long brandRed;
    public static final long lightPink;
    public static final long gray4A;
    public static final long grayF6;
    public static final long grayEE;
    public static final long grayE3;
    public static final long orange;
    public static final long lightOrange;
    public static final long blue;
    public static final long lightBlue;
    public static final long navy;
    public static final long green;
    public static final long lightGreen;
    public static final long brightGreen;
    public static final long translucentGray;
    public static final long grayE1;
    public static final u0_2 colorScheme;

    static {
        // The static block assigns fields top to bottom, and colorScheme is built last, so every
        // color it reads is already set.
        white = N_2.d(4294967295L);
        crimson = N_2.d(4290971949L);
        black = N_2.d(4278190080L);
        brandRed = N_2.d(4291428394L);
        // darkRed is kept local: it feeds colorScheme but is not exposed as a field.
        long darkRed = N_2.d(4288020768L);
        lightPink = N_2.d(4294958564L);
        N_2.d(4294963440L);
        gray4A = N_2.d(4283058762L);
        grayF6 = N_2.d(4294375158L);
        grayEE = N_2.d(4293848814L);
        grayE3 = N_2.d(4293125091L);
        orange = N_2.d(4294288931L);
        lightOrange = N_2.d(4294962639L);
        blue = N_2.d(4283076834L);
        lightBlue = N_2.d(4293456895L);
        navy = N_2.d(4278196823L);
        green = N_2.d(4286501665L);
        lightGreen = N_2.d(4294246375L);
        brightGreen = N_2.d(4279287311L);
        N_2.d(4283338249L);
        translucentGray = N_2.d(3007990346L);
        grayE1 = N_2.d(4292993505L);
        e1_2 compositionLocal = w0_2.a;
        int token = F0.b_2.a;
        // light color scheme built from the brand colors above
        colorScheme = w0_2.e(brandRed, white, brandRed, darkRed, black, lightPink, brandRed, black, grayF6, black, white, black, white, white, black, white, crimson, white, white, white, white, white, 1057233176, 12);
    }
}
