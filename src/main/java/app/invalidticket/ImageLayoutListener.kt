/*
 * Waits until the dialog's image view is laid out, then loads the fragment's photo file shrunk by
 * a power of two to about the view's size and unregisters itself, so the load runs once. Only kind
 * 0 does anything.
 */
package app.invalidticket

import android.graphics.BitmapFactory
import android.view.ViewTreeObserver

class ImageLayoutListener(private val target: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when(kind) {
            0 ->{
                val fragment = target as InvalidTicketDialogFragment
                val
                targetWidth = fragment.binding!!.imageView.width
                val targetHeight = fragment.binding!!.imageView.height
                val
                binding = fragment.binding!!
                val path = fragment.photoPath
                // Decodes the image file into the imageView.
                // We define the scaleFactor to resize the image
                val bmOptions = BitmapFactory.Options().apply {
                    // A bounds-only decode returns no bitmap but fills outWidth and outHeight, so
                    // the photo's size is read without loading its pixels.
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(path, this)
                    val photoW: Int = outWidth
                    val photoH: Int = outHeight
                    val scaleFactor: Int = if ((photoH > targetHeight || photoW > targetWidth)) {
                        val halfHeight: Int = photoH / 2
                        val halfWidth: Int = photoW / 2
                        var inSampleSizeT = 1
                        // Doubles the sample size while half the photo, divided by it, still
                        // covers the view. A 4000x3000 photo in a 1000x750 view gives 2, then 4,
                        // then stops, and decodes at 1000x750.
                        while (((halfHeight / inSampleSizeT) >= targetHeight) && ((halfWidth / inSampleSizeT) >= targetWidth)) {
                            inSampleSizeT *= 2
                        }
                        inSampleSizeT
                    } else {
                        1
                    }
                   inSampleSize = scaleFactor
                    inJustDecodeBounds = false
                }
                binding.imageView.setImageBitmap(BitmapFactory.decodeFile(path, bmOptions))
                binding.imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
