/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: this host has no camera. Only the members
 * the app calls, written from its callers. ProcessCameraProvider binds use cases to no device; frames reach the bound
 * ImageAnalysis analyzers only when handed in through ProcessCameraProvider.deliver (none otherwise), and a picture
 * can be taken only of the last frame handed in.
 */
package androidx.camera.core

/** A camera that cannot be opened; [reason] tells why. */
class CameraUnavailableException(val reason: Int, message: String? = null) : Exception(message) {
    /** The failure [cause] led to this one; its message is kept. */
    constructor(reason: Int, cause: Throwable) : this(reason, cause.message) {
        initCause(cause)
    }
}
