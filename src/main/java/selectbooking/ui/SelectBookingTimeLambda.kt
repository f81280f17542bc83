/*
 * Carries out each reaction of the booking time screen, chosen by the kind number passed at
 * construction. A tap on the check-in row (kind 1) or check-out row (kind 2) sets view model
 * events that, through the fragment's observers, highlight a row and open a date-time picker. The
 * picker's callback is another instance of this class (kind 3 or 4) that checks the choice. A
 * valid choice updates the selected date, which redraws the row text and fires the notify kinds.
 * An invalid choice sets an error result that shows a message dialog. Kinds that touch views read
 * fragment.binding, so they need the view to exist.
 */
package selectbooking.ui

import androidx.constraintlayout.widget.ConstraintSet
import com.selvinor.R
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.DialogHelper
import app.ui.DateFormatter
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textview.MaterialTextView
import org.threeten.bp.format.DateTimeFormatter
import booking.timepicker.SelectBookingTimeFragment as DateTimePickerDialog

/**
 * kind is fixed for each instance; invoke treats arg as a LocalDateTime for the date kinds and
 * ignores it for kinds 1, 2, 6, 7 and 11.
 */
internal class SelectBookingTimeLambda(
    private val fragment: SelectBookingTimeFragment, private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        // Writes a weekday, day and month label plus a zero-padded hour and minute, so 9:05 shows
        // as "09:05", then stores date on the fragment.
        fun showCheckInDate(date: LocalDateTime) {
            val binding = fragment.binding!!
            (binding.checkInDateText as MaterialTextView).text =
                DateTimeFormatter.ofPattern("EE, d MMM").format(date)
            (binding.checkInTimeText as MaterialTextView).text =
                String.format(
                    "%s:%s", DateTimeFormatter.ofPattern("HH").format(date),
                    DateTimeFormatter.ofPattern("mm").format(date)
                )
            fragment.checkInDate = date
        }
        // Sets the cancel hook, then loadingState, which the observer turns into kind 6 and
        // highlights check-in, then confirmEvent with the current start, which becomes kind 8 and
        // opens the check-in dialog.
        fun openCheckInPicker() {
            fragment.onCancel?.invoke()
            val it = fragment.viewModel
            it.loadingState.setValue(Any())
            it.confirmEvent.setValue(it.selectedStart.getValue())
        }
        // Accepts only a time strictly after now. On success it sets the start, reports it,
        // highlights check-out and opens the check-out picker preset two hours later, so 14:30
        // gives 16:30. Otherwise priceResult leads to the past-time message through kind 10.
        fun selectCheckInDate(date: LocalDateTime) {
            val it = fragment.viewModel
            if (date.isAfter(LocalDateTime.now())) {
                it.selectedStart.setValue(date)
                it.dateSelectedEvent.setValue(date)
                it.checkOutSelectEvent.setValue(Any())
                it.checkOutConfirmEvent.setValue(date.plusHours(2L))
                return
            }
            it.priceResult.setValue(date)
        }
        // The end must be strictly after the stored start, so an end equal to the start counts as
        // invalid. selectedStart must already hold a value, or the !! throws.
        fun selectCheckOutDate(date: LocalDateTime) {
            val it = fragment.viewModel
            val start = it.selectedStart.getValue()!! as LocalDateTime
            if (date.isAfter(start)) {
                it.selectedEnd.setValue(date)
                it.navigateEvent.setValue(date)
                return
            }
            it.availabilityResult.setValue(Any())
        }
        // Same formatting as showCheckInDate, applied to the check-out row and saved as the
        // fragment's checkOutDate.
        fun showCheckOutDate(date: LocalDateTime) {
            val binding = fragment.binding!!
            (binding.checkOutDateText as MaterialTextView).text =
                DateTimeFormatter.ofPattern("EE, d MMM").format(date)
            (binding.checkOutTimeText as MaterialTextView).text =
                String.format(
                    "%s:%s", DateTimeFormatter.ofPattern("HH").format(date),
                    DateTimeFormatter.ofPattern("mm").format(date)
                )
            fragment.checkOutDate = date
        }
        // Marks the check-in views selected and the check-out views unselected, and moves both
        // icons by rewriting their anchors to the two dividers.
        fun highlightCheckIn() {
            val binding = fragment.binding!!
            (binding.checkInIcon as ImageView).isSelected = true
            (binding.checkInTimeText as MaterialTextView).isSelected = true
            (binding.checkInDateText as MaterialTextView).isSelected = true
            // Each highlight function anchors the highlighted icon side for side and crosses the
            // other icon's anchors.
            val constraintSet = ConstraintSet()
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
            root.requestLayout()
            (binding.checkOutIcon as ImageView).isSelected = false
            (binding.checkOutTimeText as MaterialTextView).isSelected = false
            (binding.checkOutDateText as MaterialTextView).isSelected = false
        }
        // The reverse of highlightCheckIn: the check-out views become selected and the anchors
        // swap.
        fun highlightCheckOut() {
            val binding = fragment.binding!!
            (binding.checkInIcon as ImageView).isSelected = false
            (binding.checkInTimeText as MaterialTextView).isSelected = false
            (binding.checkInDateText as MaterialTextView).isSelected = false
            val constraintSet = ConstraintSet()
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
        // Shows the picker on the child fragment manager, tagged with the picker class name and
        // preset to date; its callback is kind 3, so the picked time goes to selectCheckInDate.
        fun showCheckInDialog(date: LocalDateTime) {
            val context = fragment.childFragmentManager
            val title = fragment.getString(R.string.select_booking_check_in_title)
            val timeObject = fragment.getString(R.string.select_booking_next)
            val callback = SelectBookingTimeLambda(fragment, 3)
            val dialog = DateTimePickerDialog()
            dialog.headerText = title
            dialog.subtitleText = timeObject
            dialog.callback = callback
            dialog.selectedBookingTime = date
            dialog.show(context, DateTimePickerDialog::class.java.name)
        }
        // Mirrors showCheckInDialog with the check-out texts; its callback is kind 4, so the
        // picked time goes to selectCheckOutDate.
        fun showCheckOutDialog(date: LocalDateTime) {
            val context = fragment.childFragmentManager
            val title = fragment.getString(R.string.select_booking_check_out_title)
            val timeObject = fragment.getString(R.string.select_booking_save)
            val callback = SelectBookingTimeLambda(fragment, 4)
            val dialog = DateTimePickerDialog()
            dialog.headerText = title
            dialog.subtitleText = timeObject
            dialog.callback = callback
            dialog.selectedBookingTime = date
            dialog.show(context, DateTimePickerDialog::class.java.name)
        }
        // Converts the local date to epoch seconds in the system zone so both times pass through
        // the same epoch formatter.
        fun showPastTimeError(date: LocalDateTime) {
            val epochdatetime = ZonedDateTime.ofLocal(date, ZoneId.systemDefault(), null)
            val datetime = DateFormatter.formatEpochDate(
                "HH:mm", Instant.now().epochSecond
            )
            // The message resource receives the chosen date's time first, then the formatted
            // Instant.now().epochSecond value, both as "HH:mm".
            DialogHelper.showMessageDialog(
                fragment.requireActivity(),
                fragment.childFragmentManager, fragment.getString(
                    R.string.select_booking_past_time,
                    DateFormatter.formatEpochDate("HH:mm", epochdatetime.toEpochSecond()),
                    datetime
                )
            )
        }
        // Shown through kind 11 when the chosen check-out is not after the check-in.
        fun showMinDurationError() {
            DialogHelper.showMessageDialog(
                fragment.requireActivity(),
                fragment.childFragmentManager, fragment.getString(R.string.select_booking_min_duration)
            )
        }
        // Returns without effect when no hook is set.
        fun notifyCheckInSelected(date: LocalDateTime) {
            (fragment.onPrimaryDateSelected ?: return)(date)
        }
        fun notifyCheckOutSelected(date: LocalDateTime) {
            (fragment.onSecondaryDateSelected ?: return)(date)
        }
        // Kind 2 re-highlights check-out and reopens its picker preset to the current end. Any
        // kind not listed, including 13, falls through to the check-out notification.
        when (kind) {
            1 -> openCheckInPicker()
            2 -> {
                fragment.onCancel?.invoke()
                val it = fragment.viewModel
                it.checkOutSelectEvent.setValue(Any())
                it.checkOutConfirmEvent.setValue(it.selectedEnd.getValue())
            }

            0 -> showCheckInDate(arg as LocalDateTime)
            3 -> selectCheckInDate(arg as LocalDateTime)
            4 -> selectCheckOutDate(arg as LocalDateTime)
            5 -> showCheckOutDate(arg as LocalDateTime)
            6 -> highlightCheckIn()
            7 -> highlightCheckOut()
            8 -> showCheckInDialog(arg as LocalDateTime)
            9 -> showCheckOutDialog(arg as LocalDateTime)
            10 -> showPastTimeError(arg as LocalDateTime)
            11 -> showMinDurationError()
            12 -> notifyCheckInSelected(arg as LocalDateTime)
            else -> notifyCheckOutSelected(arg as LocalDateTime)
        }
    }

}
