package app.render

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.common.BitMatrix

/** Draws an encoded code (a zxing [BitMatrix]) as a black-on-white bitmap of the matrix's size. */
object BitmapEncoder {

    @JvmStatic
    fun createBitmap(matrix: BitMatrix): Bitmap {
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix[i % matrix.width, i / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
