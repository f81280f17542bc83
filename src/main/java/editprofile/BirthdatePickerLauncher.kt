/*
 * Shows a Material date picker for the birthdate, but only when the UI state asks for one. The
 * picker opens on today and lets the user pick only dates up to now. A confirmed date goes to
 * ProfileActionHandler with kind 0, which stores it in the profile state. Dismissal goes to
 * ProfileDismissListener with kind 0.
 */
package editprofile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.selvinor.profile.EditProfileActivity
import com.selvinor.profile.R

class BirthdatePickerLauncher(
    private val stateFlow: State<EditProfileUiState>,
    private val activity: EditProfileActivity,
) {
    suspend operator fun invoke() {
        // When showDatePicker is false the call returns without showing anything.
        if (stateFlow.value.showDatePicker) {
            val constraintsBuilderCompat = CalendarConstraints.Builder().apply {
                // DateValidatorPointBackward.now() disables every day after the current moment, so
                // a future birthdate cannot be picked.
                setValidator(DateValidatorPointBackward.now())
            }

            MaterialDatePicker.Builder.datePicker()
                .setTitleText(activity.getString(R.string.dob))
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .setCalendarConstraints(constraintsBuilderCompat.build()).build().apply {
                    // The positive button passes the selection as UTC epoch millis, which is what
                    // the kind 0 branch casts its argument to.
                    addOnPositiveButtonClickListener(ProfileActionHandler(activity = this@BirthdatePickerLauncher.activity, kind = 0))

                    addOnDismissListener(ProfileDismissListener(activity = this@BirthdatePickerLauncher.activity, kind = 0))
                    show(this@BirthdatePickerLauncher.activity.supportFragmentManager, "EditProfileBirthdatePicker")
                }
        }
    }
}
