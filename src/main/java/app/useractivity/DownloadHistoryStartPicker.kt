/*
 * Shows a start-date picker while showStartDatePicker is flagged and reports the confirmed day to
 * the view model as a SetStartdate action.
 */
package app.useractivity

import androidx.compose.runtime.MutableState
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.G_2
import com.google.android.material.datepicker.MaterialDatePicker

class DownloadHistoryStartPicker(
    private val fragment: HistoryFragment,
    val historyState: MutableState<UserActivityUiState>
) {
    suspend operator fun invoke() {
        val (show, selectedDate) = historyState.value.showStartDatePicker
        if (show) {

            // With no stored start date, the picker opens on today's date in UTC milliseconds.
            val selection =selectedDate ?: MaterialDatePicker.todayInUtcMilliseconds()
            // Days after the instant from G_2.f() are disabled, and earlier days stay selectable.
            val constraint =  DateValidatorPointBackward.before(G_2.f().timeInMillis)

            // The listener is attached before show so that the confirmed selection reaches the
            // view model.
            val startEpoch = fragment.showDatePicker(selection, constraint,fragment.getString(
                2131952612)).apply {
                addOnPositiveButtonClickListener { picked ->
                    fragment.viewModel.onAction(UserActivityAction.SetStartdate(selectedDate = picked))
                }
            }
            startEpoch.show(fragment.childFragmentManager, "DownloadHistoryDatePicker")
        }
    }
}
