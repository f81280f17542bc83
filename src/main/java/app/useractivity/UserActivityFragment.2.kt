package app.useractivity

import app.datepicker.DatePickerBuilder
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.SingleDateSelector
import editprofile.EditProfileDismissListener

// The date pickers of the history download, moved here unchanged from UserActivityFragment (left out: their
// builder and dismiss listener are not in the build; the download dialog is Ad/DownloadHistoryDialogFragment).
class UserActivityFragment {

    fun showDatePicker(
        initialSelection: Long?,
        dateValidator: CalendarConstraints.DateValidator?,
        title: String?
    ): MaterialDatePicker<Long> {
        val constraints = CalendarConstraints.Builder()
        constraints.e = dateValidator
        val builder = DatePickerBuilder(SingleDateSelector())
        builder.titleText = title
        builder.inputMode = 0
        builder.selection = initialSelection
        builder.calendarConstraints = constraints.a()
        val picker = builder.build()
        picker.k0.add(EditProfileDismissListener(this, 1))
        return picker
    }
}
