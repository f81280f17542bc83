/*
 * Receives the result of a PixelCopy request. A failed copy clears the shared success flag and
 * recycles the bitmap. Either way the latch is counted down, so a thread waiting on it is
 * released.
 */
package replay.capture

import android.graphics.Bitmap
import android.view.PixelCopy
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class PixelCopyListener(
    val success: Ref.BooleanRef,
    val bitmap: Bitmap,
    val latch: CountDownLatch,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult != PixelCopy.SUCCESS) {
            success.element = false
            // the copy failed, so the bitmap is released right away
            bitmap.recycle()
        }
        latch.countDown()
    }
}
