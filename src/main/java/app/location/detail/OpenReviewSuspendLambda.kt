package app.location.detail

import android.content.Intent
import com.selvinor.location_detail.LocationDetailActivity
import com.selvinor.location_detail.review.AlviNorActivity
import androidx.compose.runtime.State

internal fun openReview(activity: LocationDetailActivity, stateHolder: State<LocationDetailUiState>) {
    stateHolder.value.goToAlviNor?.let { locationId ->
        val intent = Intent(activity, AlviNorActivity::class.java)
        intent.putExtra("LocationId", locationId)
        activity.startActivity(intent)
    }
    // Called even when goToAlviNor is null, so pending navigation is reset on every check.
    activity.viewModel.reset()
}
