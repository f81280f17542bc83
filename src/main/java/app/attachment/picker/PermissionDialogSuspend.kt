/*
 * While a dialog is requested, launches the system photo picker limited to images. The flag is not
 * cleared here; PickedUriHandler clears it when the picker returns.
 */
package app.attachment.picker

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

class PermissionDialogSuspend(
    private val launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val uiState: MutableState<AttachmentPickerState>
){
    suspend fun run(){
        if(uiState.value.dialogRequested){
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            launcher.launch(request)
        }
    }
}
