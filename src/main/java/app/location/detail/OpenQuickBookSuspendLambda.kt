package app.location.detail

import android.content.Intent
import com.selvinor.location_detail.LocationDetailActivity
import androidx.compose.runtime.State

internal fun openQuickBook(activity: LocationDetailActivity, stateHolder: State<LocationDetailUiState>) {
    stateHolder.value.goToAldeTec?.let { locationId ->
        // Reading the lateinit navigation fails fast if it was never injected.
        activity.activityDependency
        // Passed boxed, so the id is stored as a serializable extra.
        val boxedLocationId: Int? = locationId
        val intent = Intent().setClassName(activity, "com.selvinor.create_quick_book.AldeTecActivity")
        intent.putExtra("QuickBookLocationId", boxedLocationId)
        activity.startActivity(intent)
    }
    // Runs even when goToAldeTec is null, so every check clears the pending navigation,
    // whether or not an activity was started.
    activity.viewModel.reset()
}
