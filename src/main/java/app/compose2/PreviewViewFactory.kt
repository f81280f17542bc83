/*
 * Builds a PreviewView for Compose view interop and starts camera setup asynchronously. A
 * CameraPreviewBinder gets the shared states, callbacks, view and a fresh single-thread executor,
 * and is registered to run on the main thread once the process camera provider future completes.
 * The view is returned at once, before any binding happens.
 */
package app.compose2

import androidx.compose.runtime.MutableState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import android.content.Context
import android.view.View
import java.util.concurrent.Executors

/**
 * Creates the camera preview view and, once the camera provider is available,
 * hands everything to [CameraProviderListener] on the main executor.
 */
internal class PreviewViewFactory(
    private val cameraSelector: MutableState<*>,
    private val zoomRatio: MutableState<*>,
    private val torchEnabled: MutableState<*>,
    private val analysisState: MutableState<*>,
    private val onBindStart: () -> Unit,
    private val onUnbind: () -> Unit,
    private val onResult: (Any?) -> Unit,
    private val kind: Int
) : (Context) -> View {
    override fun invoke(context: Context): View {
        // Each call creates its own single-thread executor and passes it to the binder.
        val executor = Executors.newSingleThreadExecutor()
        val previewView = PreviewView(context, null).apply {
            // FILL_CENTER fills the whole view and crops the edges that don't match the camera's
            // aspect ratio.
            scaleType = PreviewView.ScaleType.FILL_CENTER
        }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The kind is narrowed to two values: 0 stays 0, and any other value, such as 5, becomes
        // 1.
        cameraProviderFuture.addListener(
            CameraPreviewBinder(
                cameraSelector,
                cameraProviderFuture,
                zoomRatio,
                torchEnabled,
                analysisState,
                onBindStart,
                onUnbind,
                previewView,
                executor,
                onResult,
                if (kind == 0) 0 else 1
            ),
            ContextCompat.getMainExecutor(context)
        )
        return previewView
    }
}
