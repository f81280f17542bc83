/*
 * Performs one download-history dialog action per instance, picked by kind, and receives as value
 * either a click or the latest value of an observed view-model field. Clicks of kinds 1 and 2
 * write picker requests; the fragment observes those and calls kinds 13 and 14, which build
 * MaterialDatePicker dialogs whose positive buttons call new handlers of kinds 6 and 5. Those
 * write startDate and endDate, and the fragment's observers come back through kinds 11 and 12 to
 * fill the date fields and recompute search enablement. Each branch casts value to the type it
 * expects, and branches that touch views read fragment.binding with !!, so they need a live view.
 */
package Ad

import app.compose.factory.ActionThunk
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.android.material.datepicker.MaterialDatePicker
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.ui.DateFormatter
import com.google.android.material.datepicker.CalendarConstraints
import app.error.ErrorInfo2
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import app.ui3.LoadingDialogHelper

/**
 * kind is fixed at construction and selects the branch in invoke; the fragment creates one
 * instance per click target or observed value.
 */
class DownloadHistoryHandler(
    private val fragment: DownloadHistoryDialogFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Dispatches on kind; any kind without its own branch, such as 15, falls through to the else
     * branch that fills the search field.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // Shows a one-button alert in the child fragment manager with the message value
            // inserted into a format string.
            0 -> {
                val str1 = value as String?
                val fm = fragment.childFragmentManager
                val str = fragment.getString(2131952519)
                val imageContent: Int? = 2131231161
                val str2 = fragment.getString(2131952832)
                val description = String.format(str2, str1.toString())
                val str4 = fragment.getString(2131951902)
                val onClick: () -> Unit = { ActionThunk(fragment, 2)() }
                // The tag check keeps repeated message events from stacking a second alert while
                // one tagged F8.w is already present.
                if (fm.findFragmentByTag("F8.w") == null) {
                    val alert = AlertDialogFragment()
                    alert.title = str
                    alert.message = description
                    alert.messageSpannableString = null
                    alert.isContentUsingLinkMovement = false
                    alert.isVerticalButtonMode = false
                    alert.positiveText = str4
                    alert.negativeText = null
                    alert.imageContent = imageContent
                    alert.imageAnimation = null
                    alert.dismissListener = null
                    alert.isDialogCancelable = true
                    alert.isDismissAfterOkClick = true
                    alert.okListener = onClick
                    alert.cancelListener = null
                    alert.show(fm, "F8.w")
                }
                Unit
            }
            // The current start date, possibly null, becomes the request; kind 13 then opens the
            // start picker on it.
            1 -> {
                val vm = fragment.getViewModel()
                vm.startDatePickerRequest.setValue(vm.startDate.getValue())
                Unit
            }
            // Both dates go into the request and either may be null; kind 14 bounds the end picker
            // by the first and preselects the second.
            2 -> {
                val vm3 = fragment.getViewModel()
                val pair = Pair(vm3.startDate.getValue(), vm3.endDate.getValue())
                vm3.rangePickerRequest.setValue(pair)
                Unit
            }
            // Dismissing also runs the fragment's onDismiss and so its onDismissCallback.
            3 -> {
                fragment.dismiss()
                Unit
            }
            // The query is read and trimmed at click time; sendHistory runs in the view model's
            // scope, so closing the dialog does not cancel it.
            4 -> {
                val viewModel = fragment.getViewModel()
                val binding = fragment.binding
                val query = binding!!.searchInput.getText().toString().trim()
                viewModel.viewModelScope.launch { viewModel.sendHistory(query) }
                Unit
            }
            // Receives the end picker's selection, a UTC-midnight millisecond value, and stores it
            // as the end date.
            5 -> {
                val epoch = value as Long
                val vm7 = fragment.getViewModel()
                vm7.endDate.setValue(epoch)
                Unit
            }
            // Storing a new start also clears the end, so no end chosen for an earlier start
            // survives; the endDate observer then empties the end field through kind 12.
            6 -> {
                val epoch1 = value as Long
                val vm6 = fragment.getViewModel()
                vm6.startDate.setValue(epoch1)
                vm6.endDate.setValue(null)
                Unit
            }
            // Shows or hides the loading dialog through LoadingDialogHelper in the child fragment
            // manager, following the flag.
            7 -> {
                val loading = value as Boolean
                LoadingDialogHelper.setLoading(fragment.childFragmentManager, loading, null)
                Unit
            }
            // Hands the error to DialogHelper, which shows it using the host activity and the
            // child fragment manager.
            8 -> {
                val info = value as ErrorInfo2
                val activity = fragment.requireActivity()
                DialogHelper.showResultWithDefaults(activity, fragment.childFragmentManager, info, null, null)
                Unit
            }
            // true puts the error text on dateErrorLayout and hides the description (GONE); false
            // first turns the error state off, then sets an empty error and shows the description
            // (VISIBLE).
            9 -> {
                val hasError = value as Boolean
                val binding2 = fragment.binding
                val errorText: String =
                    if (hasError) {
                        fragment.getString(2131951920)
                    } else {
                        val binding3 = fragment.binding
                        binding3!!.dateErrorLayout.setErrorEnabled(false)
                        ""
                    }
                binding2!!.dateErrorLayout.setError(errorText)
                val descriptionText = fragment.binding!!.descriptionText
                descriptionText.setVisibility(if (hasError) 8 else 0)
                Unit
            }
            // Mirrors the view model's canSearch flag onto the search button.
            10 -> {
                val enabled = value as Boolean
                val binding4 = fragment.binding
                binding4!!.searchButton.setEnabled(enabled)
                Unit
            }
            // The stored start is in milliseconds and formatEpochDate is given seconds, e.g.
            // 1700000000000 becomes 1700000000. Once a start exists the end field's layout is
            // enabled, and search enablement is recomputed from the current trimmed query because
            // the dates changed.
            11 -> {
                val epoch2 = value as Long
                val formatted = DateFormatter.formatEpochDate("dd MMM yyyy", epoch2 / 1000)
                fragment.binding!!.startDateInput.setText(formatted)
                fragment.binding!!.endDateLayout.setEnabled(true)
                val vm11 = fragment.getViewModel()
                val binding5 = fragment.binding
                val query2 = binding5!!.searchInput.getText().toString().trim()
                vm11.updateSearchEnabled(query2)
                Unit
            }
            // A null end, as after a new start is picked, shows an empty field; search enablement
            // is recomputed either way.
            12 -> {
                val endEpoch = value as Long?
                val str5: String =
                    if (endEpoch != null) {
                        DateFormatter.formatEpochDate("dd MMM yyyy", endEpoch / 1000)
                    } else {
                        ""
                    }
                fragment.binding!!.endDateInput.setText(str5)
                val vm12 = fragment.getViewModel()
                val binding6 = fragment.binding
                val query3 = binding6!!.searchInput.getText().toString().trim()
                vm12.updateSearchEnabled(query3)
                Unit
            }
            13 -> {
                val it2 = value as Long?
                val default =
                    if (it2 != null) {
                        it2
                    } else {
                        // With no start chosen, the picker opens on today (UTC).
                        MaterialDatePicker.todayInUtcMilliseconds()
                    }
                val utcNow = MaterialDatePicker.todayInUtcMilliseconds()
                // The start picker's bound comes from the time read from today (UTC) when the picker
                // is built.
                val end = DateValidatorPointBackward.before(utcNow)
                val title = fragment.getString(2131952612)
                val constraintsBuilder = CalendarConstraints.Builder()
                constraintsBuilder.setValidator(end)
                val startBuilder = MaterialDatePicker.Builder.datePicker()
                startBuilder.setTitleText(title)
                startBuilder.setSelection(default)
                startBuilder.setCalendarConstraints(constraintsBuilder.build())
                val picker1 = startBuilder.build()
                // OK in the start picker passes the chosen day's millisecond value to kind 6.
                val lambda = DownloadHistoryHandler(fragment, 6)
                picker1.addOnPositiveButtonClickListener { lambda(it) }
                picker1.show(fragment.childFragmentManager, "DownloadHistoryDatePicker")
                Unit
            }
            // Builds the end picker limited to dates from the start up to one month later, capped
            // at today; a null start counts as epoch 0.
            14 -> {
                val cast = value as Pair<*, *>
                val it3 = cast.component1() as Long?
                val ep2 = cast.component2() as Long?
                val startEpoch = if (it3 != null) it3 else 0L
                // The start milliseconds are read as a local date and time in the device zone
                // before the month is added.
                val startDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(startEpoch), ZoneId.systemDefault())
                // This is worked out in the device's current zone: move the start date by
                // one month, then take one second off.
                val range = ZonedDateTime.ofLocal(
                    (startDate.toLocalDate().plusMonths(1L).atTime(startDate.toLocalTime()).plusSeconds(-1L)),
                    ZoneId.systemDefault(),
                    null
                )
                // E.g. a start of 31 Jan 00:00 local: plusMonths clamps to 28 Feb in a non-leap
                // year, and minus one second gives 27 Feb 23:59:59. ofLocal with a null preferred
                // offset takes the earlier offset in an overlap and moves forward across a gap.
                val epoch2 = range.toInstant().toEpochMilli()
                // the end of the range may not lie after today
                val endLimit =
                    if (epoch2 > MaterialDatePicker.todayInUtcMilliseconds()) {
                        // This reduces to today. For example, epoch2 = 100 and today = 80
                        // gives 100 - 20 = 80.
                        epoch2 - ((epoch2 - MaterialDatePicker.todayInUtcMilliseconds()))
                    } else {
                        epoch2
                    }
                // The lower bound is the start itself, so the end cannot precede it.
                val startConstraint = DateValidatorPointForward.from(startEpoch)
                val endConstraint = DateValidatorPointBackward.before(endLimit)
                val constraintList = ArrayList<CalendarConstraints.DateValidator>()
                constraintList.add(startConstraint)
                constraintList.add(endConstraint)
                // Preselects the existing end, or the start when no end is set yet.
                val defaultEndDate = if (ep2 != null) ep2 else startEpoch
                // allOf requires a day to pass both validators, leaving the window between the
                // start and endLimit.
                val compositeValidator = CompositeDateValidator.allOf(constraintList)
                val endTitle = fragment.getString(2131951922)
                val endConstraintsBuilder = CalendarConstraints.Builder()
                endConstraintsBuilder.setValidator(compositeValidator)
                val endBuilder = MaterialDatePicker.Builder.datePicker()
                endBuilder.setTitleText(endTitle)
                endBuilder.setSelection(defaultEndDate)
                endBuilder.setCalendarConstraints(endConstraintsBuilder.build())
                val endPicker = endBuilder.build()
                val endLambda = DownloadHistoryHandler(fragment, 5)
                // OK passes the chosen day to kind 5, which stores it as the end date.
                endPicker.addOnPositiveButtonClickListener { endLambda(it) }
                endPicker.show(fragment.childFragmentManager, "DownloadHistoryDatePicker")
                Unit
            }
            else -> {
                // Catch-all, reached for searchResult (kind 15): the string replaces the search
                // field's text, which fires the field's text listener and so recomputes search
                // enablement.
                val prefill = value as String
                fragment.binding!!.searchInput.setText(prefill)
                Unit
            }
        }
    }
}
