/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: this host has no camera. Only the members
 * the app calls, written from its callers. ProcessCameraProvider binds use cases to no device; frames reach the bound
 * ImageAnalysis analyzers only when handed in through ProcessCameraProvider.deliver (none otherwise), and a picture
 * can be taken only of the last frame handed in.
 */
package androidx.camera.core

/** Shows the camera's picture on a surface that a [SurfaceProvider] gives; the stand-in draws none. */
class Preview private constructor() : UseCase() {

    fun interface SurfaceProvider {
        fun onSurfaceRequested(preview: Preview)
    }

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    class Builder {
        fun build(): Preview = Preview()
    }
}
