/*
 * Draws one page, chosen by index, in one of two layouts picked by kind. Kind 0 emits a node that
 * holds an animation built from the resource id at source[page] and a caption built from the id at
 * targetStates[page]. Kind 1 shows the string at source[page] through E3.x_2.b and makes it
 * clickable with a callback built from targetStates. Both kinds read the page index from the
 * second argument and the composer from the third. The first argument is never read, and only kind
 * 1 reads the fourth.
 */
package app.howtouse

import Ac.IntCallback
import C0.N4_2
import C0.O4_2
import C0.v4_2
import G0.o
import T0.n_2
import T0.r_2
import n0.v_2
import app.onboarding.l0_2
import s1.l_2

class PagerPageLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    // 0: animation with a caption, 1: clickable image
    @JvmField
    val kind: Int

    @JvmField
    val source: List<*>

    @JvmField
    val targetStates: Any

    /**
     * Selects kind 0. targetStates needs an entry for every page that source has, since both lists
     * are read with the same index.
     */
    constructor(source: List<*>, targetStates: List<*>) {
        kind = 0
        this.source = source
        this.targetStates = targetStates
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val page = (p2 as Number).toInt()
                val composer = p3 as o
                val modifier = n_2.R
                val columnModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val measurePolicy = v_2.a(n0.j_2.e, T0.b_2.m, composer, 6)
                val keyHash = composer.P
                val localMap = composer.m()
                val materializedModifier = r_2.d(composer, columnModifier)
                val factory = l_2.b
                // Emits the layout node holding the animation and the caption
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, measurePolicy, l_2.f)
                G0.v_2.B(composer, localMap, l_2.e)
                val setKeyHash = l_2.g
                if (composer.O || composer.G() != keyHash) {
                    b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                }
                G0.v_2.B(composer, materializedModifier, l_2.d)
                // With page 2, the animation uses the id at source[2] and the caption below it
                // uses the id at targetStates[2].
                val animationRes = (source[page] as Number).toInt()
                val composition = I8.j_2.R(W3.o(animationRes), composer)
                val animationModifier = androidx.compose.foundation.layout.a_2.d(modifier, 1.3f)
                I8.i_2.m(
                    composition.getValue() as S3.k_2, animationModifier, false, false, 0.0f, Int.MAX_VALUE, false,
                    false, false, null, false, false, null, null, false, false, null, false, null, composer,
                    1572912, 0, 0
                )
                val captionModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 0.0f,
                    q0.o.c(2131166022, composer), 0.0f, 0.0f, 13
                )
                val caption = l0_2.i(((targetStates as List<*>)[page] as Number).toInt(), composer)
                val textStyle = (composer.k(O4_2.a) as N4_2).b
                v4_2.b(
                    caption, captionModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(3), 0L, 0, false, 0, 0,
                    null, textStyle, composer, 0, 0, 65020
                )
                composer.p(true)
                return Unit
            }
            else -> {
                val page = (p2 as Number).toInt()
                val composer = p3 as o
                val changed = (p4 as Number).toInt()
                val contentScale = q1.j_2.b
                // The string carries the page number, so page 2 gets "asyncImageLocationSlide2"
                // and each page's image has its own string.
                val imageModifier = l4.j_2.v(
                    androidx.compose.foundation.layout.d_2.c(n_2.R, 1.0f),
                    "asyncImageLocationSlide$page"
                )
                composer.Q(1271466023)
                val onClick = targetStates as Function1<*, *>
                val onClickChanged = composer.f(onClick)
                // With changed = 0x20, bit 0x20 alone makes this true. With changed = 0x10, (0x10
                // xor 0x30) is 32, which is not above 32, so only onClickChanged counts. With
                // changed = 0, the value 48 is above 32, so composer.d(page) decides.
                val invalid = (((changed and 0x70) xor 0x30) > 32 && composer.d(page) || (changed and 0x30) == 32) or
                    onClickChanged
                var callback = composer.G()
                // Only here is a new IntCallback built from page, 3 and onClick. Otherwise the
                // value read from composer.G() is reused, so an unchanged page and onClick keep
                // the same callback object.
                if (invalid || callback == G0.k_2.a) {
                    callback = IntCallback(page, 3, onClick)
                    composer.a0(callback)
                }
                val clickAction = callback as Function0<*>
                composer.p(false)
                val clickableModifier = androidx.compose.foundation.d_2.b(imageModifier, true, null, clickAction, 6)
                E3.x_2.b(source[page] as String, null, clickableModifier, null, contentScale, 0.0f, composer, 1572912, 4024)
                return Unit
            }
        }
    }

    /**
     * Selects kind 1. onClick goes into the shared targetStates slot, and kind 1 casts it back to
     * Function1 before use.
     */
    constructor(source: List<*>, onClick: Function1<*, *>) {
        kind = 1
        this.targetStates = onClick
        this.source = source
    }
}
