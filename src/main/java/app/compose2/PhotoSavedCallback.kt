package app.compose2

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

/**
 * Reports a picture saved for the scanned [imageLabel] (the ticket's code) to [callback], with the saved file's
 * path; a picture that could not be taken is only logged, so the scan waits for the next one.
 */
internal class PhotoSavedCallback(
    private val callback: (String, String) -> Unit,
    private val imageLabel: String
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val path = outputFileResults.savedUri?.path ?: return
        callback(imageLabel, path)
    }

    override fun onError(exception: ImageCaptureException) {
        Log.e("PhotoSavedCallback", "Photo capture failed", exception)
    }
}
