/*
 * Bridges CameraX frames to ML Kit barcode scanning. Each analyze call creates a fresh scanner
 * client, wraps the frame with its rotation, and starts an asynchronous process task. Success and
 * failure listeners run on the main thread, and success results pass through
 * SuccessListenerAdapter and CallbackDispatcher to the stored callback. Two completion listeners
 * then release the frame through ImageCloseListener and close the scanner. The two kind branches
 * differ only in the integers given to those helpers.
 */
package app.compose2

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import app.dispatch.TaskFailureListener
import app.listeners.SuccessListenerAdapter
import app.compose.CallbackDispatcher
import com.google.android.gms.tasks.TaskExecutors

// Runs barcode detection on each camera frame and hands results to the callback.
class ImageAnalyzerAdapter : ImageAnalysis.Analyzer {

    /**
     * Picks the branch in analyze: 0 takes the first set of helper numbers, and any other value
     * takes the second.
     */
    private val kind: Int
    private val callback: Function1<Any?, Any?>

    constructor(kind: Int, callback: Function1<Any?, Any?>) {
        this.kind = kind
        this.callback = callback
    }

    override fun analyze(imageProxy: ImageProxy) {
        when (kind) {
            0 -> {
                val scanner = BarcodeScanning.getClient()
                val inputImage = InputImage.fromMediaImage(imageProxy.image!!, imageProxy.imageInfo.rotationDegrees)
                val task = scanner.process(inputImage) as Task<Any>

                val executor = TaskExecutors.MAIN_THREAD
                task.addOnSuccessListener(executor, SuccessListenerAdapter(CallbackDispatcher(4, callback), 18))
                task.addOnFailureListener(executor, TaskFailureListener(16))
                // The frame is closed whether the task succeeded or failed, which lets CameraX
                // deliver the next frame to the analyzer.
                task.addOnCompleteListener(ImageCloseListener(imageProxy, 0))
                task.addOnCompleteListener { scanner.close() }
            }
            else -> {
                val scanner = BarcodeScanning.getClient()
                val inputImage = InputImage.fromMediaImage(imageProxy.image!!, imageProxy.imageInfo.rotationDegrees)
                val task = scanner.process(inputImage) as Task<Any>

                val executor = TaskExecutors.MAIN_THREAD
                task.addOnSuccessListener(executor, SuccessListenerAdapter(CallbackDispatcher(8, callback), 6))
                task.addOnFailureListener(executor, TaskFailureListener(23))
                task.addOnCompleteListener(ImageCloseListener(imageProxy, 2))
                task.addOnCompleteListener { scanner.close() }
            }
        }
    }
}
