package app.aldetec.callbacks

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.selvinor.create_quick_book.AldeTecActivity
import com.selvinor.create_quick_book.guide.QuickBookGuideWebViewActivity
import app.dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui3.LoadingDialogHelper
import org.threeten.bp.LocalDateTime
import selectbooking.ui.SelectBookingTimeFragment
import app.error.ErrorInfo2

// Callback shared by the quick book screen; [kind] selects which action runs.
public class ActivityActionHandler(
    private val activity: AldeTecActivity,
    private val kind: Int,
): (Any?) -> Unit {
    /**
     * Every branch casts p0 to the type its kind expects, so passing the wrong type for a kind
     * throws ClassCastException; a null p0 also throws in branches that cast to a non-null type.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            2 -> {
                val isLoading = p0 as Boolean
                val fragmentManager = activity.supportFragmentManager
                LoadingDialogHelper.setLoading(fragmentManager, isLoading, null)
            }
            3 -> {
                // Unchecked cast. Both dates must be non-null, because the !! below throws on
                // either branch.
                val dates = p0 as Pair<LocalDateTime?, LocalDateTime?>

                val checkInDate: LocalDateTime? = dates.first
                val checkOutDate: LocalDateTime? = dates.second

                val bookingTimeFragment = activity.selectBookingTimeFragment
                if (bookingTimeFragment == null) {
                    val fragmentManager = activity.supportFragmentManager
                    val container = activity.binding.cardView
                    // Picking the first date goes to kind 21, which stores the start time. Picking
                    // the second goes to kind 22, which stores the end time and may refresh the
                    // location.
                    val onCancel = null
                    val onPrimary = ActivityActionHandler(activity, 21)
                    val onSecondary = ActivityActionHandler(activity, 22)

                    val fragment = SelectBookingTimeFragment()
                    fragment.checkInDate = checkInDate!!
                    fragment.checkOutDate = checkOutDate!!
                    fragment.onCancel = onCancel
                    fragment.onPrimaryDateSelected = onPrimary
                    fragment.onSecondaryDateSelected = onSecondary

                    val transaction = fragmentManager.beginTransaction()

                    transaction.add(container.id, fragment, "Sc.b")
                    transaction.commitNow()
                    val added = fragmentManager.findFragmentByTag("Sc.b")
                    activity.selectBookingTimeFragment = (added as SelectBookingTimeFragment)
                } else {
                    // Once the fragment exists, dates go through its view model so the shown
                    // values update without replacing the fragment.
                    bookingTimeFragment.viewModel.checkInLiveData.value = checkInDate!!
                    bookingTimeFragment.viewModel.checkOutLiveData.value = checkOutDate!!
                }
            }
            10 -> {
                val viewModel = activity.viewModel
                val start: LocalDateTime? = viewModel.startLocation
                val end: LocalDateTime? = viewModel.endLocation

                val range = Pair(start, end)
                // Re-emits the stored start and end times unchanged; either may be null.
                viewModel.navigationEvents.value = range
            }
            21 -> {
                val time = p0 as LocalDateTime

                val viewModel = activity.viewModel

                viewModel.startLocation = time
                // The other bound is kept, so the pair always holds both current times. A start
                // change alone never triggers a location refresh.
                viewModel.pairLiveData.value = Pair(time, viewModel.endLocation)
            }
            22 -> {
                val time = p0 as LocalDateTime

                val viewModel = activity.viewModel

                viewModel.endLocation = time
                viewModel.pairLiveData.value = Pair(viewModel.startLocation, time)

                val formState = viewModel.formState
                val locationId = formState?.id
                // Refresh runs only when a location is set and its id is not 0, the value used
                // elsewhere here when no form exists.
                if (locationId != null) {
                    if (locationId != 0) {
                        val scope = viewModel.viewModelScope
                        // Runs on the main dispatcher inside the view model scope, so it is
                        // cancelled when the view model is cleared.
                        scope.launch(Dispatchers.Main, block = RefreshLocation(viewModel, locationId, null))
                    }
                }
            }
            23 -> {
                val intent = Intent(activity, QuickBookGuideWebViewActivity::class.java)

                activity.startActivity(intent)
            }
            else -> {
                // Catches every other kind, including negatives. p0 must be an ErrorInfo2 or null.
                val error = p0 as ErrorInfo2?
                val fragmentManager = activity.supportFragmentManager
                DialogHelper.showResultWithDefaults(activity, fragmentManager, error)
            }
        }
    }
}
