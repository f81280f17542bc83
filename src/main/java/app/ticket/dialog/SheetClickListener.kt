package app.ticket.dialog

import android.view.View
import android.widget.CheckBox

/**
 * Click listener of the LPR bottom sheet buttons. [BUTTON_CONFIRM] passes the
 * "don't show again" checkbox state to [LprBottomSheetFragment.onConfirm] and
 * dismisses the sheet; any other kind only dismisses it.
 */
internal class SheetClickListener(
    private val owner: LprBottomSheetFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            BUTTON_CONFIRM -> {
                val onConfirm = owner.onConfirm
                // The sheet is still dismissed when no onConfirm is set.
                if (onConfirm != null) {
                    // Requires the view to exist: a null binding throws IllegalStateException
                    // before anything is dismissed.
                    val binding = checkNotNull(owner.binding)
                    onConfirm.invoke((binding.third as CheckBox).isChecked)
                }
                owner.dismiss()
            }
            else -> owner.dismiss()
        }
    }

    companion object {
        /**
         * These values only select the when branch in onClick; anything other than BUTTON_CONFIRM
         * dismisses.
         */
        const val BUTTON_CONFIRM = 0
        const val BUTTON_DISMISS = 1
    }
}
