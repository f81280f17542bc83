package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import androidx.compose.material3.MaterialTheme
import app.core.ResultMessage
import app.db.statements.AppModalBottomSheet
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/**
 * Builder for displaying an **AlertDialog** in the Jetpack
 * Compose Library.
 */
data class ComposeDialogBuilder(
    /**
     * Reference to the title to be displayed.
     */
    private var title: String? = null,

    /**
     * Reference to the title appearance.
     */
    private var titleAppearance: TextStyle? = null,

    /**
     * Reference to the message to be displayed.
     */
    private var message: String? = null,

    /**
     * Reference to the message appearance.
     */
    private var messageAppearance: TextStyle? = null,

    /**
     * Reference to the message styled as a [AnnotatedString].
     */
    private var messageAnnotatedString: AnnotatedString? = null,

    /**
     * Reference to the boolean flag indicating if the message contents are clickable.
     */
    private var isContentUsingLinkMovement: Boolean = false,

    /**
     * Reference to the image content.
     */
    var imageContent: Int? = null,

    /**
     * Reference to the image animation content.
     */
    var imageAnimation: Int? = null,

    /**
     * Reference to the image aspect ratio.
     */
    private var imageRatio: String? = null,

    /**
     * Reference to a boolean flag, which determines the vertical button dialog mode.
     */
    private var isVerticalButtonMode: Boolean = false,

    /**
     * Reference to caption for the positive button.
     */
    var positiveText: String? = null,

    /**
     * Reference to caption for the negative button.
     */
    var negativeText: String? = null,

    /**
     * Reference to the function to be executed once the dialog has been dismissed.
     */
    var dismissListener: (() -> Unit)? = null,

    /**
     * Reference to the function to be executed upon pressing the positive button.
     */
    var okListener: (() -> Unit)? = null,

    /**
     * Reference to the function to be executed upon pressing the negative/cancel button.
     */
    var cancelListener: (() -> Unit)? = null,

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
    private val tag: String? = null
) {
    /**
     * Sets the `title` property.
     * @param title new value to be set.
     * @param style optional [TextStyle] to use
     *
     */
    @Composable
    fun setTitle(title: String, style: TextStyle? = null) {
        // Composable only because it reads the theme's typography; a null style takes its title
        // style at the time of the call.
        this.title = title
        this.titleAppearance = style ?:
            MaterialTheme.typography
                .displayMedium
    }

    /**
     * Sets the `message` property.
     *
     * @param message new value to be set.
     * @param style optional [TextStyle] to be used.
     */
    @Composable
    fun setMessage(message: String, style: TextStyle? = null) {
        // A null style takes the theme's message style at the time of the call.
        this.message = message
        this.messageAppearance = style ?:
            MaterialTheme.typography
                .bodyMedium
    }

    /**
     * Sets the `positiveText` property.
     *
     * @param text new value to be set.
     */
    fun setPositiveButton(text: String, okListener: (() -> Unit)?) {
        this.positiveText = text
        this.okListener = okListener
    }

    /** Sets the `negativeText` property and the function its button runs. */
    fun setNegativeButton(text: String, cancelListener: (() -> Unit)?) {
        this.negativeText = text
        this.cancelListener = cancelListener
    }

    /** Sets the message styled as an [AnnotatedString]. */
    fun setMessage(message: AnnotatedString) {
        this.messageAnnotatedString = message
    }

    /** Sets the `imageContent` property (the call form; Kotlin callers may also assign it). */
    @JvmName("applyImageContent")
    fun setImageContent(imageContent: Int?) {
        this.imageContent = imageContent
    }

    /** Sets the `imageRatio` property. */
    fun setImageRatio(imageRatio: String?) {
        this.imageRatio = imageRatio
    }

    /** Sets the `isDismissAfterOkClick` property. */
    fun setIsDismissAfterOkClick(isDismissAfterOkClick: Boolean) {
        this.isDismissAfterOkClick = isDismissAfterOkClick
    }

    /** Sets the `dismissListener` property (the call form; Kotlin callers may also assign it). */
    @JvmName("applyDismissListener")
    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.dismissListener = dismissListener
    }

    /**
     * Reference to the [Composable] contents.
     */
    @Composable
    fun Content(
        isShow: Boolean,
        isCancelable: Boolean,
        isAutoDismiss: Boolean
    ) {
        // remember compares keys with data-class equality, so a new builder with equal fields
        // keeps this lambda bound to the earlier instance.
        val onDismiss: () -> Unit = remember(this) { {
            isDismissAfterOkClick = true
            dismissListener?.invoke()
        } }

        // Cancelability comes from the isCancelable argument, not from the isDialogCancelable
        // field.
        AppModalBottomSheet(
            onDismiss = onDismiss,
            isShow = isShow,
            isCanCancel = isCancelable
        ) {
            // isAutoDismiss is a key, so the lambda is rebuilt when it changes instead of keeping
            // a stale captured value.
            val onOkClicked: () -> Unit = remember(this@ComposeDialogBuilder, isAutoDismiss) {
                onOk@ {
                    if (isAutoDismiss) {
                        // hide the dialog
                        isDismissAfterOkClick = true
                    }

                    // Read at click time, so a listener replaced after composition is still the
                    // one invoked.
                    okListener?.invoke()
                    // Then the dialog is dismissed (its dismiss listener runs), as the fragment dialog does.
                    if (isDismissAfterOkClick) onDismiss()
                }
            }
            // Reads cancelListener when clicked, so the one setNegativeButton set last is invoked; then the dialog is
            // dismissed (its dismiss listener runs).
            val onCancelClicked: () -> Unit = remember(this@ComposeDialogBuilder) { {
                cancelListener?.invoke()
                onDismiss()
            } }

            ResultMessage(
                title = title,
                message = message,
                annotatedMessage = messageAnnotatedString,
                imageRes = imageContent,
                iconRes = imageAnimation,
                showButton = isVerticalButtonMode,
                buttonText = positiveText,
                secondaryText = negativeText,
                onButtonClick = onOkClicked,
                onSecondaryClick = onCancelClicked
            )
        }
    }
}
