package app.dialog

import android.text.SpannableString

import androidx.fragment.app.FragmentManager

/**
 * Builder for displaying an **AlertDialog**.
 *
 * @property fragmentManager reference to [FragmentManager] to help manage fragment life cycle.
 */
data class DialogBuilder(
    private val fragmentManager: FragmentManager,

    /**
     * Reference to the title to be displayed.
     */
    private var title: String? = null,

    /**
     * Reference to the message to be displayed.
     */
    private var message: String? = null,

    /**
     * Reference to the title appearance.
     */
    private var titleAppearance: Int? = null,

    /**
     * Reference to the message appearance.
     */
    private var messageAppearance: Int? = null,

    /**
     * Reference to the message styled as a [SpannableString].
     */
    private var messageSpannableString: SpannableString? = null,

    /**
     * Reference to the boolean flag indicating if the message contents are clickable.
     */
    private var isContentUsingLinkMovement: Boolean = false,

    /**
     * Reference to the image content.
     */
    private var imageContent: Int? = null,

    /**
     * Reference to the image animation content.
     */
    private var imageAnimation: Int? = null,

    /**
     * Reference to a boolean flag, which determines the vertical button dialog mode.
     */
    private var isVerticalButtonMode: Boolean = false,

    /**
     * Reference to caption for the positive button.
     */
    private var positiveText: String? = null,

    /**
     * Reference to caption for the negative button.
     */
    private var negativeText: String? = null,

    /**
     * Reference to the function to be executed once the dialog has been dismissed.
     */
    private var dismissListener: (() -> Unit)? = null,

    /**
     * Reference to the function to be executed upon pressing the positive button.
     */
    private var okListener: (() -> Unit)? = null,

    /**
     * Reference to the function to be executed upon pressing the negative/cancel button.
     */
    private var cancelListener: (() -> Unit)? = null,

    /**
     * Reference to the boolean flag indicating if the dialog can be cancelled
     * by the end user.
     */
    private var isDialogCancelable: Boolean = true,

    /**
     * Reference to the boolean flag indicating if the dialog should automatically
     * be dismissed after the positive button has been clicked.
     */
    private var isDismissAfterOkClick: Boolean = true,

    /**
     * Reference to the tag used to uniquely identify the dialog instance
     * in it's attached activity.
     */
    private var tag: String? = null
) {
    /**
     * Sets the `title` property.
     *
     * @param title new value to be set.
     */
    fun setTitle(title: String) {
        // A plain title clears any title appearance set before it.
        this.title = title
        this.titleAppearance = null
    }

    /**
     * Sets the `message` property.
     *
     * @param message new value to be set.
     */
    fun setMessage(message: String) {
        // A plain message clears any message appearance set before it.
        this.message = message
        this.messageAppearance = null
    }

    /**
     * Sets the `dismissListener` property.
     *
     * @param dismissListener new value to be set.
     */
    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.dismissListener = dismissListener
    }

    /**
     * Sets the `imageContent` property.
     *
     * @param imageContent new value to be set.
     */
    fun setImageContent(imageContent: Int?) {
        this.imageContent = imageContent
    }

    /**
     * Sets the `imageAnimation` property to reference
     * the dialog's animation resource.
     */
    fun setImageAnimationResource() {
        // Always stores this one fixed value and overwrites any earlier one; once non-null, the
        // fragment shows the image view and loops the animation.
        this.imageAnimation = 2131886096
    }

    /**
     * Sets the `negativeText` property.
     *
     * @param negativeText new value to be set.
     */
    fun setNegativeButton(negativeText: String, cancelListener: (() -> Unit)?) {
        // The negative click runs this listener, then closes the dialog.
        this.negativeText = negativeText
        this.cancelListener = cancelListener
    }

    /**
     * Sets the `positiveText` property.
     *
     * @param text new value to be set.
     */
    fun setPositiveButton(text: String, okListener: (() -> Unit)?) {
        // The positive click runs this listener, then dismisses only while isDismissAfterOkClick
        // is true.
        this.positiveText = text
        this.okListener = okListener
    }

    /**
     * Displays the dialog under the current [tag] property. If the [tag]
     * property is `null` or is empty, then `"F8.w"` is used instead.
     */
    fun show() {
        // Untagged builders all share the "F8.w" slot, so only one of them can be attached at a
        // time.
        val tag = if(tag.isNullOrEmpty()) "F8.w" else tag!!

        // add new alert dialog fragment
        // if not yet attached
        if(fragmentManager.findFragmentByTag(tag) == null)
            // If a fragment with this tag is already attached, nothing is shown and this builder's
            // values are dropped.
            AlertDialogFragment()
                .apply {
                    // property assignment/s
                    this.title = this@DialogBuilder.title
                    // Values are handed over as plain field assignments, not fragment arguments,
                    // so a fragment recreated by the system starts from its field defaults.
                    // Listeners are copied by reference, so later setter calls on the builder do
                    // not reach a dialog already shown.
                    this.message = this@DialogBuilder.message
                    this.messageSpannableString = this@DialogBuilder.messageSpannableString
                    this.isContentUsingLinkMovement = this@DialogBuilder.isContentUsingLinkMovement
                    this.imageContent = this@DialogBuilder.imageContent
                    this.imageAnimation = this@DialogBuilder.imageAnimation
                    this.isVerticalButtonMode = this@DialogBuilder.isVerticalButtonMode
                    this.positiveText = this@DialogBuilder.positiveText
                    this.negativeText = this@DialogBuilder.negativeText
                    this.dismissListener = this@DialogBuilder.dismissListener
                    this.isDialogCancelable = this@DialogBuilder.isDialogCancelable
                    this.isDismissAfterOkClick = this@DialogBuilder.isDismissAfterOkClick
                    this.okListener = this@DialogBuilder.okListener
                    this.cancelListener = this@DialogBuilder.cancelListener
                }.show(fragmentManager, tag)
    }
}
