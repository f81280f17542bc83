/*
 * Handles clicks for a ChoiceDialogFragment, with the int given at construction choosing the
 * action. Value 0 only dismisses the dialog; any other value dismisses it and then runs the
 * fragment's onConfirm callback, if one is set.
 */
package app.dialog2;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickDispatcher implements View.OnClickListener {
    public final int switching_field;
    public final ChoiceDialogFragment fragment;

    public ClickDispatcher(ChoiceDialogFragment choiceDialogFragment, int i) {
        this.switching_field = i;
        this.fragment = choiceDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ChoiceDialogFragment fragment = this.fragment;
        switch (this.switching_field) {
            case 0: {
                String tag = ChoiceDialogFragment.class.getSimpleName();
                fragment.dismiss();
                return;
            }
            default: {
                String tag = ChoiceDialogFragment.class.getSimpleName();
                fragment.dismiss();
                // onConfirm is read only after dismiss() has been requested, and a null callback
                // is skipped so the dismissal still happens.
                Function0 onConfirm = fragment.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                return;
            }
        }
    }
}
