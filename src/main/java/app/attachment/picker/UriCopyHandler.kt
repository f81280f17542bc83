/*
 * Handles the camera capture result. On success it copies the captured image into a timestamped
 * JPEG in the cache directory, resolves it through FileResolver and reports the resolved path to
 * the callback before calling onDone. A failed capture or a missing URI does nothing, and errors
 * are only logged.
 */
package app.attachment.picker

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.files.FileResolver
import com.selvinor.base_features.CustomActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UriCopyHandler(
    private val activity: CustomActivity,
    private val imageUri: MutableState<Uri?>,
    private val callback: ((String) -> Unit)?,
    private val onDone: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // The contract's result carries only a Boolean, so the image location comes from the
            // URI that CameraCaptureSuspend stored in shared state.
            imageUri.value?.let { uri ->
                try {
                    val stream = activity.contentResolver.openInputStream(uri) ?: return@let
                    val dir = activity.cacheDir
                    // The name is the timestamp to the second with no random part, so captures
                    // within the same second share one file name.
                    val fileName = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date()) + ".jpg"
                    val file = File(dir, fileName)
                    // Copy the captured image into the cache directory
                    stream?.use { input ->
                        file.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                    // A null input stream returns early and never reaches this point.
                    val fileData = FileResolver.resolve(file.path)
                    callback?.invoke(fileData.path)
                    onDone()
                }catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
