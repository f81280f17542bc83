package app.location.detail

import com.selvinor.location_detail.LocationDetailActivity
import android.content.Intent
import androidx.compose.runtime.State

internal fun scanBarcode(activity: LocationDetailActivity, stateHolder: State<LocationDetailUiState>) {
    if (stateHolder.value.gotoScanBarcode) {
        // Reading the lateinit navigation fails fast if it was never injected.
        activity.activityDependency
        activity.startActivity(Intent().setClassName(activity, "com.selvinor.scan_barcode.ScanBarcodeActivity"))
    }
    // Runs even when gotoScanBarcode is false, so pending navigation is reset every time.
    activity.viewModel.reset()
}
