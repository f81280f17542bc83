/*
 * Bundles stateless helpers with two framework callbacks. As a menu presenter callback it ignores
 * submenu opening and menu closing, and as a DynamiteModule version policy it prefers the remote
 * module version and falls back to the local one. Its companion decides whether a payment method
 * can cover an amount, builds the main-screen intent and renders a ZXing bit matrix as a
 * black-and-white bitmap.
 */
package app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.mainscreen.createIntent
import com.google.zxing.common.BitMatrix
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy
import com.google.android.gms.dynamite.DynamiteModule
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder

class AppHelper() : MenuPresenter.Callback, DynamiteModule.VersionPolicy {

    /**
     * The argument is ignored, so every instance behaves the same.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    /**
     * Returning false reports that this callback did not handle the submenu.
     */
    override fun onOpenSubMenu(method: MenuBuilder): Boolean = false

    override fun onCloseMenu(method: MenuBuilder, selected: Boolean) {
    }

    override fun selectModule(
        context: Context,
        moduleId: String,
        resolver: VersionPolicy.IVersions
    ): VersionPolicy.SelectionResult {
        val result = VersionPolicy.SelectionResult()
        result.remoteVersion =
            resolver.zzb(
                context,
                moduleId,
                true
            )
        // The remote version wins. A non-zero one gives selection 1, the local version is never
        // queried, and it keeps its default.
        if (result.remoteVersion != 0) {
            result.selection = 1
        } else {
            result.localVersion =
                resolver.zza(
                    context,
                    moduleId
                )
            // Selection -1 means only the local version is non-zero. If both are zero, selection
            // keeps its default.
            if (result.localVersion != 0) {
                result.selection = -1
            }
        }
        return result
    }

    companion object {
        fun mainScreenIntent(context: Context): Intent =
            createIntent(context)

        /**
         * TCASH and MIDTRANS always pass. With required set, OVO fails when text plus cost is
         * below limit; for example limit 100, text 60 and cost 30 give 90, so the result is false.
         * Other methods pass when required is set. Without required, any other method fails when
         * text alone is below limit.
         */
        fun isPaymentAvailable(
            limit: Int,
            text: Int,
            cost: Int,
            paymentMethod: String,
            required: Boolean
        ): Boolean {
            if (paymentMethod == "TCASH" || paymentMethod == "MIDTRANS") {
                return true
            }
            if (required) {
                if (paymentMethod == "OVO") {
                    if (text + cost < limit) {
                        return false
                    }
                } else if (paymentMethod == "SHOPEEPAY") {
                    // Cost is capped at half of limit and text at what is left, so the capped sum
                    // never exceeds limit and passes only when it reaches it. With limit 100 and
                    // cost 70, text 60 gives 50 + 50 = 100, which is true, while text 40 gives 90,
                    // which is false.
                    var remaining = limit
                    val half = remaining / 2
                    var cappedCost = cost
                    if (cost >= half) {
                        cappedCost = half
                    }
                    remaining -= cappedCost
                    var cappedText = text
                    if (text >= remaining) {
                        cappedText = remaining
                    }
                    if (cappedText + cappedCost < limit) {
                        return false
                    }
                }
            } else if (text < limit) {
                return false
            }
            return true
        }

        fun toBitmap(matrix: BitMatrix): Bitmap {
            val height = matrix.height
            val width = matrix.width
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Pixels are stored row by row at y * width + x. A set module becomes opaque
                    // black (ARGB 0xFF000000) and a clear one becomes opaque white.
                    pixels[offset + x] = if (matrix.get(x, y)) -0x1000000 else -1
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        }
    }
}
