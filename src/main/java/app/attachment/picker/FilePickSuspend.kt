/*
 * While a file pick is requested, opens the document picker for any MIME type;
 * PickedDocumentHandler clears the flag once a result arrives.
 */
package app.attachment.picker

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class FilePickSuspend(
    private val launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val uiState: MutableState<AttachmentPickerState>
){
    suspend fun run(){
        if (!uiState.value.filePickRequested) return
        launcher.launch(listOf("*/*").toTypedArray())
    }
}
