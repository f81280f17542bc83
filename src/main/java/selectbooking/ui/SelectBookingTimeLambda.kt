package selectbooking.ui

import androidx.constraintlayout.widget.ConstraintSet as n_2
import com.selvinor.R
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.DialogHelper
import app.ui.DateFormatter
import org.threeten.bp.Instant as e_2
import org.threeten.bp.LocalDateTime as g_2
import org.threeten.bp.ZoneId as q_2
import org.threeten.bp.ZonedDateTime as t_2
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textview.MaterialTextView
import org.threeten.bp.format.DateTimeFormatter as b_2
import booking.timepicker.SelectBookingTimeFragment as DateTimePickerDialog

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
                b_2.ofPattern("EE, d MMM").format(date)
            (binding.checkInTimeText as MaterialTextView).text =
                String.format(
                    "%s:%s", b_2.ofPattern("HH").format(date),
                    b_2.ofPattern("mm").format(date)
                )
            fragment.checkInDate = date
        }
        fun openCheckInPicker() {
            fragment.onCancel?.invoke()
            val it = fragment.viewModel
            it.loadingState.setValue(Any())
            it.confirmEvent.setValue(it.selectedStart.getValue())
        }
        fun selectCheckInDate(date: g_2) {
            val it = fragment.viewModel
            // A date failing this check reaches only priceResult, which the fragment routes to
            // kind 10, showPastTimeError. The accepted path also opens the check-out dialog,
            // seeded with date.y(2L).
            if (date.isAfter(g_2.now())) {
                it.selectedStart.setValue(date)
                it.dateSelectedEvent.setValue(date)
                it.checkOutSelectEvent.setValue(Any())
                it.checkOutConfirmEvent.setValue(date.plusHours(2L))
                return
            }
            it.priceResult.setValue(date)
        }
        fun selectCheckOutDate(date: g_2) {
            val it = fragment.viewModel
            // The !! relies on selectedStart being set, which onViewCreated does before
            // registering any observer.
            val start = it.selectedStart.getValue()!! as g_2
            if (date.isAfter(start)) {
                it.selectedEnd.setValue(date)
                it.navigateEvent.setValue(date)
                return
            }
            // A rejected check-out reaches only availabilityResult, which the fragment routes to
            // kind 11, showMinDurationError.
            it.availabilityResult.setValue(Any())
        }
        fun showCheckOutDate(date: g_2) {
            val binding = fragment.binding!!
            (binding.checkOutDateText as MaterialTextView).text =
                b_2.ofPattern("EE, d MMM").format(date)
            (binding.checkOutTimeText as MaterialTextView).text =
                String.format(
                    "%s:%s", b_2.ofPattern("HH").format(date),
                    b_2.ofPattern("mm").format(date)
                )
            fragment.checkOutDate = date
        }
        fun highlightCheckIn() {
            val binding = fragment.binding!!
            (binding.checkInIcon as ImageView).isSelected = true
            (binding.checkInTimeText as MaterialTextView).isSelected = true
            (binding.checkInDateText as MaterialTextView).isSelected = true
            // Each highlight function anchors the highlighted icon side for side and crosses the
            // other icon's anchors.
            val constraintSet = n_2()
            constraintSet.clone(binding.root as ConstraintLayout)
            constraintSet.connect(
                (binding.checkInIcon as ImageView).id, 3,
                (binding.topDivider as MaterialDivider).id, 3
            )
            constraintSet.connect(
                (binding.checkInIcon as ImageView).id, 4,
                (binding.bottomDivider as MaterialDivider).id, 4
            )
            // The sides are crossed here (3 to 4, 4 to 3), while highlightCheckOut anchors the
            // check-out icon side for side and crosses the check-in icon.
            constraintSet.connect(
                (binding.checkOutIcon as ImageView).id, 3,
                (binding.topDivider as MaterialDivider).id, 4
            )
            constraintSet.connect(
                (binding.checkOutIcon as ImageView).id, 4,
                (binding.bottomDivider as MaterialDivider).id, 3
            )
            val root = binding.root as ConstraintLayout
            constraintSet.applyTo(root)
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
            constraintSet.clone(binding.root as ConstraintLayout)
            constraintSet.connect(
                (binding.checkInIcon as ImageView).id, 3,
                (binding.topDivider as MaterialDivider).id, 4
            )
            constraintSet.connect(
                (binding.checkInIcon as ImageView).id, 4,
                (binding.bottomDivider as MaterialDivider).id, 3
            )
            constraintSet.connect(
                (binding.checkOutIcon as ImageView).id, 3,
                (binding.topDivider as MaterialDivider).id, 3
            )
            constraintSet.connect(
                (binding.checkOutIcon as ImageView).id, 4,
                (binding.bottomDivider as MaterialDivider).id, 4
            )
            val root = binding.root as ConstraintLayout
            constraintSet.applyTo(root)
            root.setConstraintSet(null)
            root.requestLayout()
            (binding.checkOutIcon as ImageView).isSelected = true
            (binding.checkOutTimeText as MaterialTextView).isSelected = true
            (binding.checkOutDateText as MaterialTextView).isSelected = true
        }
        fun showCheckInDialog(date: g_2) {
            val context = fragment.childFragmentManager
            val title = fragment.getString(R.string.select_booking_check_in_title)
            val timeObject = fragment.getString(R.string.select_booking_next)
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
            val title = fragment.getString(R.string.select_booking_check_out_title)
            val timeObject = fragment.getString(R.string.select_booking_save)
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
            val epochdatetime = t_2.ofLocal(date, q_2.systemDefault(), null)
            val datetime = DateFormatter.formatEpochDate(
                "HH:mm", e_2.now().epochSecond
            )
            // The message resource receives the chosen date's time first, then the formatted
            // e_2.now().epochSecond value, both as "HH:mm".
            DialogHelper.showMessageDialog(
                fragment.requireActivity(),
                fragment.childFragmentManager, fragment.getString(
                    R.string.select_booking_past_time,
                    DateFormatter.formatEpochDate("HH:mm", epochdatetime.toEpochSecond()),
                    datetime
                )
            )
        }
        fun showMinDurationError() {
            DialogHelper.showMessageDialog(
                fragment.requireActivity(),
                fragment.childFragmentManager, fragment.getString(R.string.select_booking_min_duration)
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
                it.checkOutSelectEvent.setValue(Any())
                it.checkOutConfirmEvent.setValue(it.selectedEnd.getValue())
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
