/*
 * Takes a picture with the current ImageCapture into a new cache file and reports the outcome
 * through a string-pair callback wrapper.
 */
package app.compose2

import androidx.compose.runtime.State
import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class CapturedImageSaver(
    private val imageLabel: String,
    private val controllerState: State<ImageCapture?>,
    private val context: Context,
    private val onSaved: (String, String) -> Unit
) {
    suspend fun save() {
        // Returns without capturing when the label is empty or no capture controller is set, so no
        // file is created.
        if (imageLabel.isEmpty()) return
        val controller = controllerState.value ?: return
        // With kind 0, the wrapper calls onSaved with a non-null assertion.
        val callback = StringPairCallback(onSaved, 0)
        // The picture goes to a time-stamped temporary file in the app's cache directory.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val file = File.createTempFile(timeStamp, ".jpg", context.cacheDir)
        // The result arrives later on the main thread through PhotoSavedCallback, which is given
        // the wrapper and the label.
        controller.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(context),
            PhotoSavedCallback(callback, imageLabel)
        )
    }
}
