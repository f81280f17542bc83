package selectbooking.ui

import Y1.n_2
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.DialogHelper
import app.ui.DateFormatter
import cg.e_2
import cg.g_2
import cg.q_2
import cg.t_2
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textview.MaterialTextView
import eg.b_2
import picker.DateTimePickerDialog

/**
 * Each instance runs one action picked by kind. The fragment creates kinds 0 and 5–13 as
 * observers, 1 and 2 as click listeners, and this class creates 3 and 4 as dialog callbacks. Kinds
 * 1, 2, 6, 7 and 11 ignore arg. Kind 13 and any unmatched kind fall to the else branch.
 */
internal class SelectBookingTimeLambda(
    private val fragment: SelectBookingTimeFragment, private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        fun showCheckInDate(date: g_2) {
            // Throws if run after onDestroyView has set binding to null.
            val binding = fragment.binding!!
            (binding.checkInDateText as MaterialTextView).text =
                b_2.b("EE, d MMM").a(date)
            (binding.checkInTimeText as MaterialTextView).text =
                String.format(
                    "%s:%s", b_2.b("HH").a(date),
                    b_2.b("mm").a(date)
                )
            fragment.checkInDate = date
        }
        fun openCheckInPicker() {
            fragment.onCancel?.invoke()
            val it = fragment.viewModel
            it.loadingState.k(Any())
            it.confirmEvent.k(it.selectedStart.d())
        }
        fun selectCheckInDate(date: g_2) {
            val it = fragment.viewModel
            // A date failing this check reaches only priceResult, which the fragment routes to
            // kind 10, showPastTimeError. The accepted path also opens the check-out dialog,
            // seeded with date.y(2L).
            if (date.p(g_2.r())) {
                it.selectedStart.k(date)
                it.dateSelectedEvent.k(date)
                it.checkOutSelectEvent.k(Any())
                it.checkOutConfirmEvent.k(date.y(2L))
                return
            }
            it.priceResult.k(date)
        }
        fun selectCheckOutDate(date: g_2) {
            val it = fragment.viewModel
            // The !! relies on selectedStart being set, which onViewCreated does before
            // registering any observer.
            val start = it.selectedStart.d()!! as g_2
            if (date.p(start)) {
                it.selectedEnd.k(date)
                it.navigateEvent.k(date)
                return
            }
            // A rejected check-out reaches only availabilityResult, which the fragment routes to
            // kind 11, showMinDurationError.
            it.availabilityResult.k(Any())
        }
        fun showCheckOutDate(date: g_2) {
            val binding = fragment.binding!!
            (binding.checkOutDateText as MaterialTextView).text =
                b_2.b("EE, d MMM").a(date)
            (binding.checkOutTimeText as MaterialTextView).text =
                String.format(
                    "%s:%s", b_2.b("HH").a(date),
                    b_2.b("mm").a(date)
                )
            fragment.checkOutDate = date
        }
        fun highlightCheckIn() {
            val binding = fragment.binding!!
            (binding.checkInIcon as ImageView).isSelected = true
            (binding.checkInTimeText as MaterialTextView).isSelected = true
            (binding.checkInDateText as MaterialTextView).isSelected = true
            // The check-in icon gets the same four anchors in both highlight functions. Only the
            // check-out icon's anchors differ between them.
            val constraintSet = n_2()
            constraintSet.b(binding.root as ConstraintLayout)
            constraintSet.c(
                (binding.checkInIcon as ImageView).id, 3,
                (binding.topDivider as MaterialDivider).id, 3
            )
            constraintSet.c(
                (binding.checkInIcon as ImageView).id, 4,
                (binding.bottomDivider as MaterialDivider).id, 4
            )
            // The sides are crossed here (3 to 4, 4 to 3), while highlightCheckOut anchors the
            // check-out icon side for side, like the check-in icon.
            constraintSet.c(
                (binding.checkOutIcon as ImageView).id, 3,
                (binding.topDivider as MaterialDivider).id, 4
            )
            constraintSet.c(
                (binding.checkOutIcon as ImageView).id, 4,
                (binding.bottomDivider as MaterialDivider).id, 3
            )
            val root = binding.root as ConstraintLayout
            constraintSet.a(root)
            root.setConstraintSet(null)
            // requestLayout is needed so the changed constraints are laid out on the next pass.
            root.requestLayout()
            (binding.checkOutIcon as ImageView).isSelected = false
            (binding.checkOutTimeText as MaterialTextView).isSelected = false
            (binding.checkOutDateText as MaterialTextView).isSelected = false
        }
        fun highlightCheckOut() {
            val binding = fragment.binding!!
            (binding.checkInIcon as ImageView).isSelected = false
            (binding.checkInTimeText as MaterialTextView).isSelected = false
            (binding.checkInDateText as MaterialTextView).isSelected = false
            val constraintSet = n_2()
            constraintSet.b(binding.root as ConstraintLayout)
            constraintSet.c(
                (binding.checkInIcon as ImageView).id, 3,
                (binding.topDivider as MaterialDivider).id, 3
            )
            constraintSet.c(
                (binding.checkInIcon as ImageView).id, 4,
                (binding.bottomDivider as MaterialDivider).id, 4
            )
            constraintSet.c(
                (binding.checkOutIcon as ImageView).id, 3,
                (binding.topDivider as MaterialDivider).id, 3
            )
            constraintSet.c(
                (binding.checkOutIcon as ImageView).id, 4,
                (binding.bottomDivider as MaterialDivider).id, 4
            )
            val root = binding.root as ConstraintLayout
            constraintSet.a(root)
            root.setConstraintSet(null)
            root.requestLayout()
            (binding.checkOutIcon as ImageView).isSelected = true
            (binding.checkOutTimeText as MaterialTextView).isSelected = true
            (binding.checkOutDateText as MaterialTextView).isSelected = true
        }
        fun showCheckInDialog(date: g_2) {
            val context = fragment.childFragmentManager
            val title = fragment.getString(2131951690)
            val timeObject = fragment.getString(2131952314)
            // Kind 3 sends the picked date to selectCheckInDate, so picking does not reopen this
            // dialog.
            val callback = SelectBookingTimeLambda(fragment, 3)
            val dialog = DateTimePickerDialog()
            dialog.headerText = title
            dialog.subtitleText = timeObject
            dialog.callback = callback
            dialog.selectedBookingTime = date
            dialog.show(context, DateTimePickerDialog::class.java.name)
        }
        fun showCheckOutDialog(date: g_2) {
            val context = fragment.childFragmentManager
            val title = fragment.getString(2131951948)
            val timeObject = fragment.getString(2131951902)
            // Kind 4 sends the picked date to selectCheckOutDate.
            val callback = SelectBookingTimeLambda(fragment, 4)
            val dialog = DateTimePickerDialog()
            dialog.headerText = title
            dialog.subtitleText = timeObject
            dialog.callback = callback
            dialog.selectedBookingTime = date
            dialog.show(context, DateTimePickerDialog::class.java.name)
        }
        fun showPastTimeError(date: g_2) {
            val epochdatetime = t_2.p(date, q_2.q(), null)
            val datetime = DateFormatter.formatEpochDate(
                "HH:mm", e_2.o().w()
            )
            // The message resource receives the chosen date's time first, then the formatted
            // e_2.o().w() value, both as "HH:mm".
            DialogHelper.showMessageDialog(
                fragment.requireActivity(),
                fragment.childFragmentManager, fragment.getString(
                    2131952063,
                    DateFormatter.formatEpochDate("HH:mm", epochdatetime.m().w()),
                    datetime
                )
            )
        }
        fun showMinDurationError() {
            DialogHelper.showMessageDialog(
                fragment.requireActivity(),
                fragment.childFragmentManager, fragment.getString(2131952064)
            )
        }
        // Does nothing when no listener is set.
        fun notifyCheckInSelected(date: g_2) {
            (fragment.onPrimaryDateSelected ?: return)(date)
        }
        fun notifyCheckOutSelected(date: g_2) {
            (fragment.onSecondaryDateSelected ?: return)(date)
        }
        // Kind 2 mirrors openCheckInPicker for the end date, but it emits checkOutSelectEvent
        // instead of loadingState, so the check-out side is highlighted.
        when (kind) {
            1 -> openCheckInPicker()
            2 -> {
                fragment.onCancel?.invoke()
                val it = fragment.viewModel
                it.checkOutSelectEvent.k(Any())
                it.checkOutConfirmEvent.k(it.selectedEnd.d())
            }

            0 -> showCheckInDate(arg as g_2)
            3 -> selectCheckInDate(arg as g_2)
            4 -> selectCheckOutDate(arg as g_2)
            5 -> showCheckOutDate(arg as g_2)
            6 -> highlightCheckIn()
            7 -> highlightCheckOut()
            8 -> showCheckInDialog(arg as g_2)
            9 -> showCheckOutDialog(arg as g_2)
            10 -> showPastTimeError(arg as g_2)
            11 -> showMinDurationError()
            12 -> notifyCheckInSelected(arg as g_2)
            else -> notifyCheckOutSelected(arg as g_2)
        }
    }

}
