/*
 * Creates one q3_2 at class load from five f_2.a values taken, in order, from 5, 5, 10, 15 and 15.
 */
package app.theme;

import C0.q3_2;

import u0.f_2;

public abstract class DefaultPadding {
    public static final q3_2 shapes;

    static {
        float largeRadius = 15;
        float smallRadius = 5;
        shapes = new q3_2(f_2.a(smallRadius), f_2.a(smallRadius), f_2.a(10), f_2.a(largeRadius), f_2.a(largeRadius));
    }
}
