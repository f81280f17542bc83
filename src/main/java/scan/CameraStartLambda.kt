/*
 * Starts or stops the camera from a suspend lambda, based on one flag and values read from Compose
 * state when it runs. To start, it calls c on the object in cameraState with the activity, the
 * back camera selector and the zoom, exposure and torch states, then stores camera?.T?.g0 in
 * result. To stop, it calls f.
 */
package scan

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraUnavailableException
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Binds the use cases to the back camera, or unbinds them; failures are reported through onError
@Suppress("TooGenericExceptionCaught")
class CameraStartLambda(
     val isCameraStart: Boolean,
     val cameraState: MutableState<X.d_2?>,
     val context: Context,
     val zoomState: MutableState<H.o0_2?>,
     val exposureState: MutableState<H.o0_2?>,
     val torchState: MutableState<H.o0_2?>,
     val onError: (Int) -> Unit,
     val result: MutableState<J.o0_2?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            if (isCameraStart) {
                // The cast needs context to be a ComponentActivity; any other Context throws
                // ClassCastException, which the catch below reports as -1000.
                val camera =  cameraState.value?.c(
                    context as ComponentActivity,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    zoomState.value,
                    exposureState.value,
                    torchState.value
                )
                // If cameraState is null, or c or T returns null, result is set to null rather
                // than left unchanged.
                this.result.value = camera?.T?.g0
            } else
                cameraState.value?.f()
        } catch (error: Exception) {
            error.printStackTrace()
            if (error is CameraUnavailableException)
                // reason is the CameraX integer cause code, passed on unchanged.
                onError(error.reason)
            else
                // -1000 marks an error that is not a CameraUnavailableException
                onError(-1000)
        }
    }
}
