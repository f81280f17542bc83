/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: this host has no camera. Only the members
 * the app calls, written from its callers.
 */
package androidx.camera.core

/** CameraX could not start; [cause] says why. */
class InitializationException(cause: Throwable?) : Exception(cause)
