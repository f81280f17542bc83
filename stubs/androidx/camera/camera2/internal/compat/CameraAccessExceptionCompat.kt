/*
 * Stand-in for CameraX's camera2 layer (androidx.camera:camera-camera2), which no registry here serves: this host has
 * no camera. Only the members the app calls, written from its callers.
 */
package androidx.camera.camera2.internal.compat

/** A failure to reach the camera service; [reason] is the camera2 error code (1-5, or 10001 when the camera is in use). */
class CameraAccessExceptionCompat(val reason: Int, message: String? = null) : Exception(message)
