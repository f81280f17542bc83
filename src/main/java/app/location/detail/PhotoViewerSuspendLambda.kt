/*
 * Opens the photo viewer with the pending image URLs at the pending start position, then resets
 * the view model's pending navigation.
 */
package app.location.detail

import android.content.Context
import com.selvinor.location_detail.LocationDetailActivity
import com.selvinor.photo_viewer.PhotoViewerActivity
import androidx.compose.runtime.State

internal fun openPhotoViewer(context: Context, activity: LocationDetailActivity, stateHolder: State<LocationDetailUiState>) {
    val urls = stateHolder.value.goToPhotoViewer.first
    val start = stateHolder.value.goToPhotoViewer.second
    // An empty URL list returns before reset(), so nothing is cleared in that case.
    if (stateHolder.value.goToPhotoViewer.first.isEmpty()) return
    PhotoViewerActivity.start(context, ArrayList(urls), start)
    activity.viewModel.reset()
}
