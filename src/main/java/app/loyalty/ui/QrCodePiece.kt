/*
 * Draws a QR image inside a rounded, shadowed box sized from the width the scope allows, and
 * passes taps on the image to the Function0 given as first. The String in second, or "" when null,
 * keys a state holder that goes with the pixel size to a QrBitmapGenerator. Until that holder has
 * a Bitmap, a transparent bitmap of the same size is painted. Each handler, holder, generator and
 * painter is rebuilt only when f or d reports a changed input or G() yields the G0.k_2.a marker;
 * otherwise the object from G() is reused.
 */
package app.loyalty.ui

import C0.u0_2
import C0.w0_2
import G0.g0_2
import G0.o
import T0.n_2
import T0.r_2
import a1.N_2
import android.graphics.Bitmap
import androidx.compose.foundation.layout.d_2
import handlers.ClickHandler
import n0.u_2
import qrcode.QrBitmapGenerator
import qrcode.QrGestureHandler
import widgets.ShadowModifiers

/** Piece of [ComposeBlock] (kind 23), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object QrCodePiece {
    /**
     * Arguments are cast on use: first to Function0, second to String?, p1 to u_2, p2 to o and p3
     * to Number, so any other type throws ClassCastException. The result is always Unit.
     */
    fun qrCodeContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as u_2
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // When bits 1–2 of changed are clear, 4 or 2 is OR-ed in depending on f(scope), and the
        // body is skipped when the masked value is 18. Example: changed 0 with f false gives 2,
        // and 2 and 0x13 is 2, so it renders; changed 18 stays 18 and, if x() is true, only K()
        // runs.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val constraints = scope.b
            val maxWidth: Float
            // The width is converted by scope.a.g0 only when N1.a_2.e accepts the constraints;
            // otherwise maxWidth is positive infinity and every fraction below is taken from that.
            if (N1.a_2.e(constraints)) {
                val widthPx = N1.a_2.i(constraints)
                maxWidth = scope.a.g0(widthPx)
            } else {
                maxWidth = Float.POSITIVE_INFINITY
            }
            val modifierCompanion = n_2.R
            composer.Q(-385739118)
            var gestureSlot = composer.G()
            val emptySlot = G0.k_2.a
            if (gestureSlot === emptySlot) {
                gestureSlot = QrGestureHandler(2, null)
                composer.a0(gestureSlot)
            }
            val gestureBlock = gestureSlot as Function2<*, *, *>
            composer.p(false)
            val pointerModifier = m1.A_2.a(modifierCompanion, Unit, gestureBlock)
            val cornerRadius = 12f
            // The same 12f radius goes to ShadowModifiers.shadow and to both u0.f_2.a shapes, so
            // they match. With maxWidth 300, d_2.o gets 240 and d_2.e gets 285, while the QR image
            // below is sized 180.
            val cardModifier = androidx.compose.foundation.a_2.a(
                N7.c_2.o(
                    d_2.e(
                        d_2.o(ShadowModifiers.shadow(pointerModifier, cornerRadius, u0.f_2.a(cornerRadius)), 0.8f * maxWidth),
                        0.95f * maxWidth
                    ),
                    u0.f_2.a(cornerRadius)
                ),
                (composer.k(w0_2.a) as u0_2).p, N_2.a
            )
            val boxPolicy = n0.o.e(T0.b_2.e, false)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = r_2.d(composer, cardModifier)
            val factory = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, boxPolicy, s1.l_2.f)
            G0.v_2.B(composer, localMap, s1.l_2.e)
            val setKeyHash = s1.l_2.g
            if (composer.O || composer.G() != keyHash) {
                b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
            }
            G0.v_2.B(composer, materialized, s1.l_2.d)
            val tagModifier = l4.j_2.v(modifierCompanion, "imageQr")
            composer.Q(-24115346)
            val onQrClick = first as Function0<*>
            val changedOnClick = composer.f(onQrClick)
            var clickSlot = composer.G()
            // ClickHandler wraps onQrClick and is recreated when f reports onQrClick as changed,
            // so a new callback from the caller replaces the old wrapper.
            if (changedOnClick || clickSlot === emptySlot) {
                clickSlot = ClickHandler(onQrClick, 12)
                composer.a0(clickSlot)
            }
            val onClick = clickSlot as Function0<*>
            composer.p(false)
            val imageModifier = androidx.compose.foundation.d_2.b(tagModifier, false, null, onClick, 7)
            val content = second as String?
            val qrContent = content ?: ""
            val sizeDp = maxWidth * 0.6f
            composer.Q(217694238)
            val density = composer.k(t1.p0_2.f) as N1.b_2
            val sizePx = density.H(sizeDp)
            val marginPx = density.H(0.0f)
            composer.Q(-1270999004)
            val changedContent = composer.f(qrContent)
            var stateSlot = composer.G()
            // A fresh holder starting at null is made whenever the content string changes, so a
            // bitmap made for the old content does not carry over to new content.
            if (changedContent || stateSlot === emptySlot) {
                stateSlot = G0.v_2.w(null, G0.h0_2.e)
                composer.a0(stateSlot)
            }
            val bitmapState = stateSlot as g0_2
            composer.p(false)
            val bitmap = bitmapState.value as Bitmap?
            composer.Q(-1270994873)
            // Any change in holder, margin, content or pixel size yields a new generator; the
            // margin is always density.H(0.0f).
            val changedAny = composer.f(bitmapState) or composer.d(marginPx) or composer.f(qrContent) or composer.d(sizePx)
            var generatorSlot = composer.G()
            if (changedAny || generatorSlot === emptySlot) {
                generatorSlot = QrBitmapGenerator(sizePx, marginPx, bitmapState, qrContent, null)
                composer.a0(generatorSlot)
            }
            val generator = generatorSlot as Function2<*, *, *>
            composer.p(false)
            G0.N_2.d(composer, bitmap, generator)
            val currentBitmap = bitmapState.value as Bitmap?
            composer.Q(-1270955455)
            val changedBitmap = composer.f(currentBitmap)
            var painterSlot = composer.G()
            if (changedBitmap || painterSlot === emptySlot) {
                var source = bitmapState.value as Bitmap?
                if (source == null) {
                    // Blank placeholder until the QR bitmap has been generated
                    source = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
                    // Colour 0 in ARGB_8888 is fully transparent, so the sizePx by sizePx
                    // placeholder shows nothing.
                    source.eraseColor(0)
                }
                painterSlot = f1.a_2(a1.g_2(source))
                composer.a0(painterSlot)
            }
            val painter = painterSlot as f1.a_2
            composer.p(false)
            // Closes the Q(217694238) group opened before the density read; each inner Q above
            // already has its own p(false).
            composer.p(false)
            l4.j_2.a(painter, null, imageModifier, null, null, 0.0f, null, composer, 48, 120)
            composer.p(true)
        }
        return Unit
    }
}
