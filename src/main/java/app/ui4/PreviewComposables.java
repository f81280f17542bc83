/*
 * Builds c_2 wrappers around the SlotRenderer and PaymentMethodPreview renderers once, in a static
 * initializer, and keeps the SlotRenderer list and item wrappers in fields.
 */
package app.ui4;

import O0.c_2;

public abstract class PreviewComposables {

    public static final c_2 listLambda;
    public static final c_2 itemLambda;

    static {
        listLambda = new c_2(SlotRenderer.LIST, false, -1181098675);
        itemLambda = new c_2(SlotRenderer.ITEM, false, 1101677787);

        new c_2(PaymentMethodPreview.LIST_PREVIEW, false, 488344583);
        new c_2(PaymentMethodPreview.ITEM_PREVIEW, false, 607006158);
    }
}
