/*
 * Handles a pending camera request. If the activity already holds camera permission, it raises the
 * capture flag that CameraCaptureSuspend acts on; otherwise it launches the permission request. In
 * both cases the camera flag is cleared afterward, so each request is processed once.
 */
package app.attachment.picker

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.selvinor.attachment_picker.AttachmentPickerViewModel
import com.selvinor.base_features.CustomActivity
import kotlinx.coroutines.flow.update

class CameraPermissionSuspend(
    private val activity: CustomActivity,
    private val viewModel: AttachmentPickerViewModel,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val uiState: MutableState<AttachmentPickerState>
){
    suspend fun run(){
        if (!uiState.value.cameraRequested) return
        if (activity.hasAllPermissions(Manifest.permission.CAMERA)) {
            viewModel.mutableUiState.update {
                it.copy(captureRequested = true)
            }
        }else{
            launcher.launch(Manifest.permission.CAMERA)
        }
        viewModel.mutableUiState.update {
            it.copy(cameraRequested = false)
        }
    }
}
