package app.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.LoadingIndicator

/**
 * Acts as a composable content lambda taking PaddingValues, so an instance can be passed wherever
 * such a lambda is expected.
 */
internal class ScanBarcodeContent(
    private val showCamera: Boolean,
    private val isLoadingState: Boolean,
    private val showManualEntry: Boolean,
    private val plateNumberText: String,
    private val onPlateChanged: (String) -> Unit,
    private val onPhotoSubmitted: (String, String) -> Unit,
    private val onTakePhoto: () -> Unit,
    private val onBack: () -> Unit,
    private val onError: (String) -> Unit,
    private val onStreetTicketClick: () -> Unit,
    private val onRetryClick: () -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Box stacks its children, so the Column below draws over the camera preview.
        Box {
            // The preview leaves the composition whenever showCamera is false, while the overlay
            // column always stays.
            if (showCamera) {
                CameraPreview(
                    isPhotoCaptured = isLoadingState,
                    isManualEntryActive = showManualEntry,
                    plateNumberText = plateNumberText,
                    onPlateNumberChanged = { onPlateChanged(it) },
                    onPlateSubmitted = { plate, photo -> onPhotoSubmitted(plate, photo) },
                    onTakePhoto = onTakePhoto,
                    onClose = onBack,
                    onTextDetectionError = onError
                )
            }

            // fillMaxSize makes the overlay cover the whole box, above the preview.
            Column(modifier = Modifier.fillMaxSize()) {
                LoadingIndicator()
                ScanPlaceholder()
                ScanOverlay(
                    onStreetTicketClick = onStreetTicketClick,
                    onRetryClick = onRetryClick,
                    isManualEntryActive = showManualEntry
                )
            }
        }
    }
}
