/*
 * Builds the scan screen body as a composable that takes padding values. It layers the camera
 * preview under a full-size column holding the loading dialog, a placeholder and the scan overlay.
 * Every value is fixed at construction, so showing new state needs a new instance. Callbacks go
 * unchanged to the preview and the overlay, and isLoading drives both the dialog and the overlay's
 * photo-captured flag.
 */
package app.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import android.net.Uri
import app.core.CameraPreview
import app.core.ScanOverlay
import app.core.ScanPlaceholder
import app.loading.LoadingDialog

/**
 * Implements the composable function type (PaddingValues) -> Unit, so an instance can be passed
 * anywhere a content lambda of that shape is expected.
 */
internal class ScanBarcodeContent(
    private val torchEnabled: Boolean,
    private val isLoading: Boolean,
    private val useBackLens: Boolean,
    private val takePhotoEvent: String,
    private val onTicketScanned: (String) -> Unit,
    private val onPhotoTaken: (String, Uri) -> Unit,
    private val onCameraStart: () -> Unit,
    private val onCameraStop: () -> Unit,
    private val onCameraError: (String) -> Unit,
    private val onManualClicked: () -> Unit,
    private val onFlashLightClicked: () -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Box stacks its children in order, so each later child draws over the earlier ones.
        Box {
            // The preview stays in the composition; useBackLens binds or unbinds its camera.
            CameraPreview(
                torchEnabled = torchEnabled,
                useBackLens = useBackLens,
                takePhotoEvent = takePhotoEvent,
                onTicketScanned = onTicketScanned,
                onPhotoTaken = onPhotoTaken,
                onCameraStart = onCameraStart,
                onCameraStop = onCameraStop,
                onCameraError = onCameraError
            )

            // Declared after the preview, so the loading dialog, placeholder and overlay draw on
            // top of the camera image.
            Column(modifier = Modifier.fillMaxSize()) {
                LoadingDialog.Show(isLoading)
                ScanPlaceholder()
                // The overlay's isPhotoCaptured is fed from isLoading, so its captured look
                // appears and clears together with the loading dialog.
                ScanOverlay(
                    onManualClicked = onManualClicked,
                    onFlashLightClicked = onFlashLightClicked,
                    isPhotoCaptured = isLoading
                )
            }
        }
    }
}
