/*
 * Lets the user pick a day, a minute and an hour with three number pickers inside a dismissible
 * dialog fragment. The view model holds both the option lists and the selected indices as
 * LiveData. Observers copy the lists and indices into the pickers, and each picker's listener
 * writes the new index back. Tapping the subtitle calls saveBookingDate, and when navigateEvent
 * fires its value goes to callback and the dialog closes. selectedBookingTime, headerText,
 * subtitleText and callback must be set before the view is created, because onViewCreated reads
 * them only once.
 */
package booking.timepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.dialog.FullHeightSheetFragment
import booking.timepicker.DateTimePickerBinding
import app.navigation.AppNavigator
import app.ui.bindClickHandler
import com.selvinor.select_booking_time.details.SelectBookingTimeDetailsViewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

class SelectBookingTimeFragment : selectvehicle.BaseFragment() {
    private var _binding: DateTimePickerBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, while _binding is null.
     */
    val binding get() = _binding!!
    private val viewModel: SelectBookingTimeDetailsViewModel by viewModels()

    var selectedBookingTime: LocalDateTime? = null
    var headerText: String? = ""
    var subtitleText: String? = ""
    var callback: ((Any) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the activity's inflater, not the one passed in
        _binding = DateTimePickerBinding.inflate(requireActivity().layoutInflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dialogTitle.text = headerText
        binding.dialogSubtitle.text = subtitleText

        viewModel.run {
            startTime.value = AppNavigator.lastThirteenDays()
            endTime.value = (0..23).toList()
            duration.value = getBookingDuration()

            // Preselect the pickers from the given date and time
            selectedBookingTime?.let {
                // Truncating to the day makes the date comparable with the entries of
                // lastThirteenDays; if none matches, indexOf gives -1.
                bookingDetails = it.truncatedTo(ChronoUnit.DAYS)
                selectedIndex = it.hour
                // Stored as two digits, so minute 5 becomes "05".
                selectedDate = it.minute.toString().padStart(2, '0')

                // loadingState carries the day index, confirmEvent the hour index and errorEvent
                // the index of the last minute entry at or before the given minute.
                loadingState.value = AppNavigator.lastThirteenDays().indexOf(bookingDetails)
                // Because the list is 0 to 23, the index equals the hour, so hour 14 gives 14.
                confirmEvent.value = (0..23).toList().indexOf(selectedIndex)
                // For minute 40, the entries "00", "15" and "30" are at or below it, giving index
                // 2; "00" always qualifies, so the result is never -1.
                errorEvent.value = getBookingDuration().indexOfLast { m -> m.toInt() <= it.minute }
            }
        }

        viewModel.startTime.observe(
            viewLifecycleOwner,
            Observer { days ->
                binding.numberPicker1.minValue = 0
                binding.numberPicker1.maxValue = days.size - 1
                // There is one label per index from 0 to size - 1, matching the range set above.
                binding.numberPicker1.displayedValues = days.map { it.toString() }.toTypedArray()
            }
        )
        viewModel.duration.observe(
            viewLifecycleOwner,
            Observer { minutes ->
                binding.numberPicker2.minValue = 0
                binding.numberPicker2.maxValue = minutes.size - 1
                binding.numberPicker2.displayedValues = minutes.toTypedArray()
            }
        )
        viewModel.endTime.observe(
            viewLifecycleOwner,
            Observer { hours ->
                binding.numberPicker3.minValue = 0
                binding.numberPicker3.maxValue = hours.size - 1
                binding.numberPicker3.displayedValues = hours.map { it.toString() }.toTypedArray()
            }
        )

        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            Observer {
                // Picker 2 holds minutes, picker 3 hours and picker 1 days, so the LiveData names
                // do not match the columns.
                binding.numberPicker2.value = it
            }
        )

        viewModel.confirmEvent.observe(
            viewLifecycleOwner,
            Observer {
                binding.numberPicker3.value = it
            }
        )

        viewModel.loadingState.observe(
            viewLifecycleOwner,
            Observer {
                binding.numberPicker1.value = it
            }
        )

        viewModel.navigateEvent.observe(
            viewLifecycleOwner,
            Observer {
                // The dialog closes right after, whether or not a callback was set.
                callback?.invoke(it)
                dismiss()
            }
        )

        // The observer then sets the same index on the picker; setting the value in code does not
        // fire this listener, so the two do not loop.
        binding.numberPicker1.setOnValueChangedListener(
            NumberPicker.OnValueChangeListener { _, _, newVal ->
                viewModel.loadingState.value = newVal
            }
        )

        binding.numberPicker2.setOnValueChangedListener(
            NumberPicker.OnValueChangeListener { _, _, newVal ->
                viewModel.errorEvent.value = newVal
            }
        )

        binding.numberPicker3.setOnValueChangedListener(
            NumberPicker.OnValueChangeListener { _, _, newVal ->
                viewModel.confirmEvent.value = newVal
            }
        )

        // The subtitle text serves as the confirm control.
        binding.dialogSubtitle.bindClickHandler { viewModel.saveBookingDate() }
    }

    /**
     * Quarter-hour minute choices, used both for the picker labels and for the preselection
     * lookup, so changing them changes both.
     */
    private fun getBookingDuration() = listOf("00", "15", "30", "45")

}
