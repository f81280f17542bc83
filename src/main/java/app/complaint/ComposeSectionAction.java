/*
 * Defers a call to one of two AttachmentItem composables with the same modifier, attachment,
 * callback and changed flags. Variant 0 picks ComposeMessageScreen's version and any other value
 * picks VehicleFormComposablesKt's.
 */
package app.complaint;

import G0.o;
import G0.v_2;

import T0.q_2;

import app.attachment.picker.AttachmentModel;

import app.core.ComposeMessageScreen;
import app.core.VehicleFormComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSectionAction implements Function2 {
    public final int variant;
    public final AttachmentModel attachment;
    public final int changed;
    public final Function1 callback;
    public final q_2 modifier;

    /**
     * The variant is the last constructor argument and nothing checks it, so any nonzero value
     * selects the vehicle-form item.
     */
    public ComposeSectionAction(q_2 modifier, AttachmentModel attachmentModel, Function1 callback, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.attachment = attachmentModel;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        o composer = (o) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored flags before either call passes them through v_2.F.
        int flags = this.changed | 1;
        switch (i) {
            case 0:
                int changedFlags = v_2.F(flags);
                ComposeMessageScreen.AttachmentItem(this.modifier, this.attachment, this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = v_2.F(flags);
                VehicleFormComposablesKt.AttachmentItem(this.modifier, this.attachment, this.callback, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
