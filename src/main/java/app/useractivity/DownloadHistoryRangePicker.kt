/*
 * Opens an end-date picker when showReviewFormEvent is flagged, limiting the choice to a window
 * that starts at the event's start epoch and ends a month later or today, whichever is earlier.
 * The confirmed day goes back to the view model as a SetEndDate action.
 */
package app.useractivity

import androidx.compose.runtime.MutableState
import cg.e_2
import cg.g_2
import cg.q_2
import cg.t_2
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

class DownloadHistoryRangePicker(
    private val fragment: HistoryFragment,
    val historyState: MutableState<UserActivityUiState>
) {
    suspend operator fun invoke() {
        val (show, startEpoch, endEpoch) = historyState.value.showReviewFormEvent
        if (show) {
            // A missing start epoch falls back to 0, which then serves as the lower bound and,
            // when no end epoch exists, also as the initial selection.
            val minVal = startEpoch ?: 0L
        val zonedDate = g_2.v(e_2.p(minVal), q_2.q())
        // One month after the start date, minus one second
        val dt = t_2.p(zonedDate.E(zonedDate.R.F(1L), zonedDate.S).x(-1L), q_2.q(), null).m().w()

            // The end date may not lie after today
            val maxDate =
                if (dt > MaterialDatePicker.todayInUtcMilliseconds()) {
                    MaterialDatePicker.todayInUtcMilliseconds()
                } else {
                    dt
                }

            // allOf accepts a day only if every validator does, so a day must be on or after
            // minVal and on or before maxDate.
            val listPickerValidator =
                CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointForward.from(minVal),
                        DateValidatorPointBackward.before(
                            maxDate
                        )
                    )
                )
            val minDate = minVal
            // Preselects the previously chosen end date if there is one, otherwise the start date.
            val endDatePicker =
                fragment.showDatePicker(if (endEpoch != null) endEpoch else minDate, listPickerValidator, fragment.getString(
                    2131951922)).apply {
                    addOnPositiveButtonClickListener { picked ->
                        fragment.viewModel.onAction(UserActivityAction.SetEndDate(selectedDate = picked))
                    }
                }
            endDatePicker.show(fragment.childFragmentManager, "DownloadHistoryDatePicker")
        }
    }
}
