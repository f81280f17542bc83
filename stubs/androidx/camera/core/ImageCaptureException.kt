/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: this host has no camera. Only the members
 * the app calls, written from its callers. ProcessCameraProvider binds use cases to no device; frames reach the bound
 * ImageAnalysis analyzers only when handed in through ProcessCameraProvider.deliver (none otherwise), and a picture
 * can be taken only of the last frame handed in.
 */
package androidx.camera.core

/** A picture that could not be taken or saved. */
class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause) {
    constructor(message: String, cause: Throwable?) : this(ImageCapture.ERROR_UNKNOWN, message, cause)
}
