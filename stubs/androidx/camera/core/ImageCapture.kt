/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: this host has no camera. Only the members
 * the app calls, written from its callers. ProcessCameraProvider binds use cases to no device; frames reach the bound
 * ImageAnalysis analyzers only when handed in through ProcessCameraProvider.deliver (none otherwise), and a picture
 * can be taken only of the last frame handed in.
 */
package androidx.camera.core

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.util.concurrent.Executor

/** Takes pictures: the stand-in saves the last frame handed to the camera as a JPEG file. */
class ImageCapture private constructor() : UseCase() {

    /** The last frame of the camera this is bound to; null while unbound or before any frame came. */
    internal var lastFrame: (() -> Bitmap?)? = null

    /** Where a picture goes. */
    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build(): OutputFileOptions = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    /** Saves the current frame to the options' file and reports on [executor]; with no frame, reports an error. */
    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, imageSavedCallback: OnImageSavedCallback) {
        val frame = lastFrame?.invoke()
        if (frame == null) {
            executor.execute { imageSavedCallback.onError(ImageCaptureException(ERROR_CAMERA_CLOSED, "No camera frame to capture", null)) }
            return
        }
        try {
            outputFileOptions.file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            executor.execute { imageSavedCallback.onImageSaved(OutputFileResults(Uri.fromFile(outputFileOptions.file))) }
        } catch (e: java.io.IOException) {
            executor.execute { imageSavedCallback.onError(ImageCaptureException(ERROR_FILE_IO, "Cannot save the picture", e)) }
        }
    }

    class Builder {
        fun build(): ImageCapture = ImageCapture()
    }

    companion object {
        const val ERROR_UNKNOWN = 0
        const val ERROR_FILE_IO = 1
        const val ERROR_CAMERA_CLOSED = 3
    }
}
