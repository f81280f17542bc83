package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

object DrawableBitmaps {

    fun Drawable.toBitmap(
        config: Bitmap.Config?,
        maxSize: O3.h_2,
        density: O3.g_2,
        skipSizeCheck: Boolean
    ): Bitmap {
        // Returns the drawable's own bitmap, not a copy, when its config matches and either
        // skipSizeCheck is set or the scale is exactly 1.0.
        if (this is BitmapDrawable) {
            val original = bitmap
            if (original.config == (if (config != null && !K5.c_2.t0(config)) config else Bitmap.Config.ARGB_8888)) {
                if (skipSizeCheck) {
                    return original
                }
                val multiplier = I8.i_2.z(
                    original.width,
                    original.height,
                    if (maxSize == O3.h_2.c) original.width else R3.g_2.d(maxSize.a, density),
                    if (maxSize == O3.h_2.c) original.height else R3.g_2.d(maxSize.b, density),
                    density
                )
                if (multiplier == 1.0) {
                    return original
                }
            }
        }

        val drawable = mutate()
        val defaultConfig = R3.g_2.a
        val bitmapDrawable = drawable as? BitmapDrawable
        var width = bitmapDrawable?.bitmap?.width ?: drawable.intrinsicWidth
        // Sizes of zero or below, such as the -1 intrinsic size of drawables without one, fall
        // back to 512.
        if (width <= 0) {
            width = 512
        }
        var height = bitmapDrawable?.bitmap?.height ?: drawable.intrinsicHeight
        if (height <= 0) {
            height = 512
        }
        val scale = I8.i_2.z(
            width,
            height,
            if (maxSize == O3.h_2.c) width else R3.g_2.d(maxSize.a, density),
            if (maxSize == O3.h_2.c) height else R3.g_2.d(maxSize.b, density),
            density
        )
        // Example: a scale of 0.5 on 512x512 gives a 256x256 bitmap.
        val scaledWidth = (width * scale).roundToInt()
        val scaledHeight = (scale * height).roundToInt()
        val bitmap = Bitmap.createBitmap(
            scaledWidth,
            scaledHeight,
            if (config != null && !K5.c_2.t0(config)) config else Bitmap.Config.ARGB_8888
        )
        // Bounds are saved because drawing needs them set to the bitmap size, and they are
        // restored afterwards for the drawable's other users.
        val left = drawable.bounds.left
        val top = drawable.bounds.top
        val right = drawable.bounds.right
        val bottom = drawable.bounds.bottom
        drawable.setBounds(0, 0, scaledWidth, scaledHeight)
        drawable.draw(Canvas(bitmap))
        drawable.setBounds(left, top, right, bottom)
        return bitmap
    }
}
