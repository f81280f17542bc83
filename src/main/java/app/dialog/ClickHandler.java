/*
 * Click listener for the two buttons of an AlertDialogFragment, chosen by flag: 0 is OK, any other
 * value is cancel.
 */
package app.dialog;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements View.OnClickListener {
    public final int flag;
    public final AlertDialogFragment owner;

    public ClickHandler(AlertDialogFragment alertDialogFragment, int flag) {
        this.flag = flag;
        this.owner = alertDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.flag) {
            case 0:
                AlertDialogFragment alertDialogFragment = this.owner;
                // Listeners are read from the fragment at click time, so one set after
                // construction still runs; a null listener is skipped.
                Function0 okListener = alertDialogFragment.okListener;
                if (okListener != null) {
                    okListener.invoke();
                }
                if (alertDialogFragment.isDismissAfterOkClick) {
                    alertDialogFragment.dismiss();
                }
                break;
            default:
                AlertDialogFragment alertDialogFragment2 = this.owner;
                Function0 cancelListener = alertDialogFragment2.cancelListener;
                if (cancelListener != null) {
                    cancelListener.invoke();
                }
                // Unlike OK, cancel always dismisses, whether or not a listener ran.
                alertDialogFragment2.dismiss();
                break;
        }
    }
}
