/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: this host has no camera. Only the members
 * the app calls, written from its callers. ProcessCameraProvider binds use cases to no device; frames reach the bound
 * ImageAnalysis analyzers only when handed in through ProcessCameraProvider.deliver (none otherwise), and a picture
 * can be taken only of the last frame handed in.
 */
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture

/** The process's cameras: binds use cases to a camera for a lifecycle owner. */
class ProcessCameraProvider private constructor() {

    private val bound = mutableListOf<UseCase>()
    private var lastFrame: Bitmap? = null

    /** Binds [useCases] (nulls are skipped) to the camera [cameraSelector] picks and returns that camera. */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera {
        for (useCase in useCases.filterNotNull()) {
            if (useCase !in bound) bound += useCase
            if (useCase is ImageCapture) useCase.lastFrame = { lastFrame }
        }
        return Camera(CameraControl())
    }

    fun isBound(useCase: UseCase): Boolean = useCase in bound

    fun unbind(vararg useCases: UseCase?) {
        for (useCase in useCases.filterNotNull()) {
            bound -= useCase
            if (useCase is ImageCapture) useCase.lastFrame = null
        }
    }

    fun unbindAll() = unbind(*bound.toTypedArray())

    /**
     * Hands one camera frame to every bound analysis (this host has no camera, so frames come only from here) and
     * keeps it as the picture the bound ImageCapture takes next.
     */
    fun deliver(frame: ImageProxy) {
        lastFrame = frame.toBitmap()
        val analyses = bound.filterIsInstance<ImageAnalysis>()
        if (analyses.isEmpty()) frame.close() else analyses.forEach { it.analyze(frame) }
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            ResolvableFuture.create<ProcessCameraProvider>().apply { set(instance) }
    }
}
