/*
 * Closes a camera frame when an ML Kit task completes, whatever its outcome. Every kind branch
 * does the same thing: it closes the underlying media image if there is one, then the ImageProxy.
 */
package app.compose2

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Releases the camera frame once the detection task has finished.
class ImageCloseListener : OnCompleteListener<Any> {

    private val imageProxy: ImageProxy
    private val kind: Int

    constructor(imageProxy: ImageProxy, kind: Int) {
        this.imageProxy = imageProxy
        this.kind = kind
    }

    override fun onComplete(task: Task<Any>) {
        when (kind) {
            0 -> {
                // The ?. skips closing the image when the proxy carries none.
                imageProxy.getImage()?.close()
                imageProxy.close()
            }
            1 -> {
                imageProxy.getImage()?.close()
                imageProxy.close()
            }
            else -> {
                imageProxy.getImage()?.close()
                imageProxy.close()
            }
        }
    }
}
