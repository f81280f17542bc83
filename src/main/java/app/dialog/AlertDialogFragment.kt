package app.dialog

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.content.ContextCompat

import app.databinding.DialogAlertBinding

/**
 * eventType 1 means the negative button; any other value is treated as the positive button.
 */
private class ClickHandler(
    val fragment: AlertDialogFragment,
    val eventType: Int,
): View.OnClickListener {
    override fun onClick(view: View) {
        when(eventType) {
            // execute cancel listener, then always dismiss (a second dismiss is a no-op)
            1 -> {
                fragment.cancelListener?.invoke()
                fragment.dismiss()
            }
            else -> {
                // execute ok listener
                fragment.okListener?.invoke()

                // determine if we need to
                // dismiss dialog after
                // ok button is clicked
                if(fragment.isDismissAfterOkClick) fragment.dismiss()
            }
        }
    }
}

/**
 * **Alert Dialog** fragment for displaying basic messages.
 */
class AlertDialogFragment : FullHeightSheetFragment(){

    /**
     * Reference to the binding object to be attached
     * to this fragment instance.
     */
    private var binding : DialogAlertBinding? = null

    /**
     * Reference to the function to be executed upon
     * pressing the positive button.
     */
    internal var okListener : (()->Unit)? = null

    /**
     * Reference to the function to be executed upon
     * pressing the negative button.
     */
    internal var cancelListener : (()->Unit)? = null

    /**
     * Reference to the function to be executed
     * upon dismissing the dialog.
     */
    internal var dismissListener : (()->Unit)? = null

    /**
     * Reference to the title to be displayed.
     */
    internal var title :String? = ""

    /**
     * Reference to the message to be displayed.
     */
    internal var message :String? = ""

    /**
     * Reference to the message styled as a [SpannableString].
     */
    internal var messageSpannableString :SpannableString? = null

    /**
     * Reference to a boolean flag, which determines if the dialog is in vertical button mode.
     */
    var isVerticalButtonMode :Boolean = false

    /**
     * Reference to caption for the positive button.
     */
    internal var positiveText :String? = ""

    /**
     * Reference to caption for the negative button.
     */
    internal var negativeText :String? = ""

    /**
     * Reference to the image content.
     */
    internal var imageContent :Int? = null

    /**
     * Reference to the image animation content.
     */
    internal var imageAnimation :Int? = null

    /**
     * Reference to the boolean flag indicating if the message contents are clickable.
     */
    internal var isContentUsingLinkMovement :Boolean = false

    /**
     * Reference to the boolean flag indicating if the dialog can be cancelled by the end user.
     */
    internal var isDialogCancelable :Boolean = true

    /**
     * Reference to the boolean flag indicating if the dialog should automatically be dismissed after the positive button has been clicked.
     */
    var isDismissAfterOkClick = true

    companion object {
        const val VERSION = 0
    }

    /**
     * Inflates the view object to be attached to this
     * fragment manager.
     *
     * @param inflater reference to an object to the **LayoutInflater**.
     * @param container reference to the **ViewGroup** where the view will be attached to.
     * @param savedInstanceState reference to [Bundle] data.
     * @return [ConstraintLayout] object.
     */
    override fun onCreateView(
        inflater            :LayoutInflater,
        container           :ViewGroup?,
        savedInstanceState  :Bundle?
    ): View {
        // Inflates with the activity's inflater instead of the inflater argument, so the views use
        // the activity's context. attachToRoot is false because the fragment attaches the returned
        // root itself.
        return DialogAlertBinding
            .inflate(requireActivity().layoutInflater, container, false)
            .also { binding = it }
            .root
    }

    /**
     * Executes upon destroying the fragment's view object.
     *
     * @return unit instance.
     */
    override fun onDestroyView() {
        // Nulling after super drops the views once the view is destroyed; binding is non-null only
        // between onCreateView and this point.
        super.onDestroyView()
        // assign the current
        // view binding nullable
        // reference
        binding = null
    }

    /**
     * Executes upon dismissing the dialog.
     *
     * @return unit instance.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the automatic one after the positive click, so
        // dismissListener fires after okListener.
        super.onDismiss(dialog)
        // execute dismiss listener
        dismissListener?.invoke()
    }

    /**
     * Callback function to be executed upon creating the fragment's view object.
     *
     * @param view reference to the fragment's view object.
     * @param savedInstanceState [Bundle] data to restore from its previous state. Defaulted to `null`.
     *
     * @return unit instance.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // binding was set in onCreateView, which runs before onViewCreated.
        with(binding!!){
            // title
            run {
                tvTitle.text = title
                // A null or empty title leaves the text empty, which hides the title view.
                tvTitle.visibility = if(tvTitle.text.isNotEmpty()) View.VISIBLE else View.GONE
            }

            // message
            run {
                // make content clickable if specified
                if(isContentUsingLinkMovement)
                    // Link movement is applied only when requested and never cleared. The message
                    // view is hidden only when a spannable is given and is empty; an empty plain
                    // message stays visible.
                    tvMessage.movementMethod = LinkMovementMethod.getInstance()

                // assign text
                tvMessage.text = messageSpannableString ?: message

                // display message if it contains a text
                // or if a spannable text is null
                tvMessage.visibility = if(tvMessage.text.isNotEmpty() || messageSpannableString == null) View.VISIBLE else View.GONE
            }

            // process image resource
            run {
                // hide image if resources is undefined
                animationView.visibility = if(imageContent == null && imageAnimation == null ) View.GONE else View.VISIBLE

                // resources are defined, display and configure the resources

                // assign image content
                imageContent?.let {
                    // If both image and animation are set, both go to the same view, with the
                    // animation applied second.
                    animationView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(), it
                        )
                    )
                }

                // assign animation content
                imageAnimation?.let {
                    animationView.apply {
                        setAnimation(it)
                        // INFINITE keeps the animation repeating for as long as the view lives.
                        this.repeatCount   = ValueAnimator.INFINITE
                        playAnimation()
                    }
                }
            }

            // positive text
            run {
                // assign positive button text to be displayed if specified
                if(!positiveText.isNullOrEmpty()) {
                    // A null or empty caption keeps the layout's own text; the positive button is
                    // always shown and always gets the ok handler.
                    btnPositive.text = positiveText
                }
            }

            /* negative text */ run {
                // assign negative button text to be displayed if specified
                btnNegative.visibility = if(!negativeText.isNullOrEmpty().not()) View.GONE else View.VISIBLE

                // populate the negative text button
                if(btnNegative.visibility == View.VISIBLE)
                    // Reached only when negativeText is non-empty, because a null or empty value
                    // made the button GONE above.
                    btnNegative.text = negativeText
            }/* end negative text block */

            // button vertical orientation
            if(isVerticalButtonMode) {
                // test cancel button visibility
                if(btnNegative.visibility == View.VISIBLE) {
                    // use vertical orientation for the allotted `LinearLayout` object
                    layoutButtons.orientation = LinearLayout.VERTICAL

                    // Removing and re-adding appends both buttons at the end, so positive always
                    // sits above negative, whatever their order in the layout.
                    layoutButtons.removeView(btnPositive)
                    layoutButtons.removeView(btnNegative)
                    layoutButtons.addView(btnPositive)
                    layoutButtons.addView(btnNegative)

                    // configure button layout params
                    btnNegative.layoutParams = LinearLayout.LayoutParams(
                        /* width  */ViewGroup.LayoutParams.MATCH_PARENT,
                        /* height */ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        // These params replace the negative button's XML params entirely, so any
                        // weight or margins from the layout are lost; the positive button keeps
                        // its own params.
                        topMargin    = 0
                        bottomMargin = 0
                        leftMargin   = 0
                        rightMargin  = 0
                    }
                }/* end if */
            }/* end if */

            /* cancelable  */ run {
                // determines if dialog can be dismissed by the
                // end user
                this@AlertDialogFragment
                    .isCancelable = isDialogCancelable
            }/* end  cancelable block */

            // attach click listener
            btnPositive.setOnClickListener(ClickHandler(this@AlertDialogFragment, 0))

            // assign click listener to the negative button
            // if visible
            btnNegative.setOnClickListener(ClickHandler(this@AlertDialogFragment, 1))
        }
    }
}
