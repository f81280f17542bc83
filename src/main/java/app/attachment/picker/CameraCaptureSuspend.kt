/*
 * Starts a camera capture once a capture has been requested. It creates an empty timestamped JPEG
 * in the cache directory, exposes it through a FileProvider URI and keeps that URI in shared
 * state, where UriCopyHandler later reads it. It then launches the capture contract with the URI
 * and clears the capture flag through the view model, so one request launches the camera only
 * once.
 */
package app.attachment.picker

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.selvinor.attachment_picker.AttachmentPickerViewModel
import com.selvinor.base_features.CustomActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.update

class CameraCaptureSuspend(
    private val activity: CustomActivity,
    private val viewModel: AttachmentPickerViewModel,
    private val uiState: MutableState<AttachmentPickerState>,
    private val imageUri: MutableState<Uri?>,
    private val imageLauncher: ManagedActivityResultLauncher<Uri, Boolean>
){
    suspend fun run(){
        if (!uiState.value.captureRequested) return
        val context = activity
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val file = File.createTempFile(timeStamp, ".jpg", context.cacheDir)
        // The authority is the package name plus ".camera", and a FileProvider must be declared
        // under exactly that authority for this call to succeed.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".camera",
            file
        )
        imageUri.value = uri
        imageUri.value?.let {
            imageLauncher.launch(it)
        }
        viewModel.mutableUiState.update {
            it.copy(captureRequested = false)
        }
    }
}
