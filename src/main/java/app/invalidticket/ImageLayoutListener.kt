package app.invalidticket

import android.graphics.BitmapFactory
import android.view.ViewTreeObserver
import app.imagecard.ImageCardClickListener
import app.imagecard.ImageCardFragment

/**
 * The type of target depends on kind. A mismatched pair throws at the cast.
 */
class ImageLayoutListener(private val target: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when(kind) {
            0 ->{
                val fragment = target as InvalidTicketDialogFragment
                val
                // Sizes are read in the layout callback, once the view has been measured.
                targetWidth = fragment.binding!!.imageView.width
                val targetHeight = fragment.binding!!.imageView.height
                val
                binding = fragment.binding!!
                val path = fragment.photoPath
                // Decodes the image file into the imageView.
                // We define the scaleFactor to resize the image
                val bmOptions = BitmapFactory.Options().apply {
                    // The first decode reads only the image bounds, so no pixels are allocated.
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(path, this)
                    val photoW: Int = outWidth
                    val photoH: Int = outHeight
                    // The sample size doubles while both halves still reach the target. For
                    // example, a 4000x3000 photo into 1000x750 gives halves of 2000x1500. The size
                    // goes 1, 2, 4 and stops, since 2000/4 = 500 < 1000.
                    val scaleFactor: Int = if ((photoH > targetHeight || photoW > targetWidth)) {
                        val halfHeight: Int = photoH / 2
                        val halfWidth: Int = photoW / 2
                        var inSampleSizeT = 1
                        while (((halfHeight / inSampleSizeT) >= targetHeight) && ((halfWidth / inSampleSizeT) >= targetWidth)) {
                            inSampleSizeT *= 2
                        }
                        inSampleSizeT
                    } else {
                        1
                    }
                   inSampleSize = scaleFactor
                    // Bounds-only mode is switched off so the second decode loads the pixels.
                    inJustDecodeBounds = false
                }
                binding.imageView.setImageBitmap(BitmapFactory.decodeFile(path, bmOptions))
                // The listener is removed after the first decode, so later layouts do not decode
                // again.
                binding.imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            1 ->{
                val url = target as ImageCardFragment
                // Removing the listener first means the click listener is attached only once.
                url.binding!!.imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                url.binding!!.card.setOnClickListener(ImageCardClickListener(url, 2))
            }
            2 ->{
                val
                s = target as s.e_2
                // Kinds 2 and 3 keep the listener, so this check repeats on every layout pass.
                if ((s).b() && (s.Y.size > 0) && !(s.Y[0]).a.p0) {
                    if (s.f0?.isShown == true) {
                        for (d in s.Y) {
                            (d).a.c()
                        }
                    } else {
                        s.dismiss()
                    }
                }
            }
            3 ->{
                val
                s = target as s.B_2
                if (s.b() && !s.Y.p0) {
                    if (s.d0?.isShown == true) {
                        s.Y.c()
                    } else {
                        s.dismiss()
                    }
                }
            }
            4 ->{
                val
                s = target as t.O
                if (!s.internalPopup.b()) {
                    s.W.l(s.textDirection,s.textAlignment)
                }
                // The listener is removed after one run, whichever branch was taken.
                s.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
            else ->{
                val
                s = target as t.L_2
                val anchorView = s.y0
                // The popup stays only while its anchor is attached and at least partly visible.
                // Otherwise it is dismissed.
                if (anchorView.isAttachedToWindow && anchorView.getGlobalVisibleRect(s.w0)) {
                    s.s()
                    s.c()
                } else {
                    s.dismiss()
                }
            }
        }
    }
}
