/*
 * Holds one shared c_2 value, built once at class load from ElevatedCardContent.INSTANCE with
 * false and a fixed key.
 */
package app.coupon;

import O0.c_2;

public abstract class CardDefaults {
    public static final c_2 elevatedCardContent;

    static {
        ElevatedCardContent content = ElevatedCardContent.INSTANCE;
        elevatedCardContent = new c_2(content, false, -975839405);
    }
}
