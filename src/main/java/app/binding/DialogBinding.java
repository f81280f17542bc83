package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the yes/no dialog: a question, its detail, a check box and two buttons. The views are
 * held untyped, so readers cast them; type records which layout filled them.
 */
public final class DialogBinding implements ViewBinding {
    public final int type;
    public final View rootView;
    public final Object negativeButton;
    public final Object checkBox;
    public final Object messageText;
    public final Object titleText;
    public final Object positiveButton;

    public DialogBinding(View rootView, Object negativeButton, Object checkBox, Object messageText, Object titleText, Object positiveButton, int type) {
        this.type = type;
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.checkBox = checkBox;
        this.messageText = messageText;
        this.titleText = titleText;
        this.positiveButton = positiveButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
