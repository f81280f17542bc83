/*
 * Renders a Drawable into a Bitmap no larger than a requested size, using Coil's sizing and config
 * helpers; the file-level suppression lets it call Coil members that are not public. A
 * BitmapDrawable whose bitmap already fits is returned as is. Any other drawable is drawn onto a
 * newly created bitmap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.util.DEFAULT_BITMAP_CONFIG
import coil.util.isHardware
import coil.util.toPx
import kotlin.math.roundToInt

object DrawableBitmaps {

    fun Drawable.toBitmap(
        config: Bitmap.Config?,
        maxSize: Size,
        density: Scale,
        skipSizeCheck: Boolean
    ): Bitmap {
        if (this is BitmapDrawable) {
            val original = bitmap
            // A null or hardware config is replaced by ARGB_8888, the same rule used when the new
            // bitmap is created below, so the original is reused only when it already has the
            // config the caller would get.
            if (original.config == (if (config != null && !config.isHardware) config else Bitmap.Config.ARGB_8888)) {
                if (skipSizeCheck) {
                    return original
                }
                // With Size.ORIGINAL the target equals the bitmap's own dimensions, which gives a
                // multiplier of exactly 1.0 and a direct return. Any other target is first
                // converted to pixels with the density argument.
                val multiplier = DecodeUtils.computeSizeMultiplier(
                    original.width,
                    original.height,
                    if (maxSize == Size.ORIGINAL) original.width else maxSize.width.toPx(density),
                    if (maxSize == Size.ORIGINAL) original.height else maxSize.height.toPx(density),
                    density
                )
                if (multiplier == 1.0) {
                    return original
                }
            }
        }

        // mutate keeps the temporary bounds change below from affecting other drawables that share
        // this one's constant state.
        val drawable = mutate()
        val defaultConfig = DEFAULT_BITMAP_CONFIG
        val bitmapDrawable = drawable as? BitmapDrawable
        var width = bitmapDrawable?.bitmap?.width ?: drawable.intrinsicWidth
        // Drawables with no intrinsic size, such as plain colors, report -1, so 512 replaces any
        // dimension that is not positive.
        if (width <= 0) {
            width = 512
        }
        var height = bitmapDrawable?.bitmap?.height ?: drawable.intrinsicHeight
        if (height <= 0) {
            height = 512
        }
        val scale = DecodeUtils.computeSizeMultiplier(
            width,
            height,
            if (maxSize == Size.ORIGINAL) width else maxSize.width.toPx(density),
            if (maxSize == Size.ORIGINAL) height else maxSize.height.toPx(density),
            density
        )
        // For example, a 1000x500 drawable with a 500x500 target under Scale.FIT gets a scale of
        // 0.5 and a 500x250 bitmap.
        val scaledWidth = (width * scale).roundToInt()
        val scaledHeight = (scale * height).roundToInt()
        val bitmap = Bitmap.createBitmap(
            scaledWidth,
            scaledHeight,
            if (config != null && !config.isHardware) config else Bitmap.Config.ARGB_8888
        )
        val left = drawable.bounds.left
        val top = drawable.bounds.top
        val right = drawable.bounds.right
        val bottom = drawable.bounds.bottom
        // Bounds are saved, set to the bitmap's full area for drawing, then restored, so the
        // drawable keeps the bounds it had before the call.
        drawable.setBounds(0, 0, scaledWidth, scaledHeight)
        drawable.draw(Canvas(bitmap))
        drawable.setBounds(left, top, right, bottom)
        return bitmap
    }
}
