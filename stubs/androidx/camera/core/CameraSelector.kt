/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: this host has no camera. Only the members
 * the app calls, written from its callers. ProcessCameraProvider binds use cases to no device; frames reach the bound
 * ImageAnalysis analyzers only when handed in through ProcessCameraProvider.deliver (none otherwise), and a picture
 * can be taken only of the last frame handed in.
 */
package androidx.camera.core

/** Picks a camera by the way its lens faces. */
class CameraSelector private constructor(val lensFacing: Int) {

    class Builder {
        private var lensFacing = LENS_FACING_BACK

        fun requireLensFacing(lensFacing: Int): Builder = apply { this.lensFacing = lensFacing }

        fun build(): CameraSelector = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)

        @JvmField
        val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)
    }
}
