/*
 * Passes an attachment's id to a callback when invoked. Both variant branches do the same thing,
 * so variant does not change the result.
 */
package app.complaint;

import app.attachment.picker.AttachmentModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final AttachmentModel attachment;

    public IntegerCallbackAction(int variant, AttachmentModel attachmentModel, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.attachment = attachmentModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The id is read at invoke time, not at construction, and the callback's return
                // value is dropped in favour of Unit.
                this.callback.invoke(this.attachment.getId());
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.attachment.getId());
                return Unit.INSTANCE;
        }
    }
}
