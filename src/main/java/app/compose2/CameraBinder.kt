/*
 * Binds or unbinds camera use cases according to a flag, reading the provider and the use cases
 * from Compose state, storing the bound camera back into state, and turning any failure into an
 * integer error code for the caller.
 */
package app.compose2

import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.Camera
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider

internal class CameraBinder(
    private val enabled: Boolean,
    private val providerState: MutableState<ProcessCameraProvider?>,
    private val context: Context,
    private val backLensState: MutableState<out UseCase?>,
    private val frontLensState: MutableState<out UseCase?>,
    private val flashState: MutableState<out UseCase?>,
    private val onError: (Int) -> Unit,
    private val cameraState: MutableState<Camera?>
) {
    suspend fun bind() {
        try {
            if (enabled) {
                // If the provider is still null, nothing is bound and null is stored. The context
                // must be a ComponentActivity; otherwise the cast throws and -1000 is reported.
                val boundCamera = providerState.value?.bindToLifecycle(
                    context as ComponentActivity,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    backLensState.value,
                    frontLensState.value,
                    flashState.value
                )
                cameraState.value = boundCamera
            } else {
                providerState.value?.unbindAll()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CameraUnavailableException) {
                // CameraX reason codes pass through unchanged, while every other exception,
                // including a failed cast, maps to -1000.
                onError.invoke(e.reason)
            } else {
                onError.invoke(-1000)
            }
        }
    }
}
