package app.screens

import C0.N4_2
import C0.O4_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import G0.o
import G0.v_2
import T0.n_2
import T0.q_2
import T0.r_2
import a1.N_2
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import layoututil.Spacing
import n0.Z_2
import nodeutil.NodeUpdates
import app.onboarding.l0_2
import s1.l_2
import app.common.util.SdkUtils

/**
 * Content of a card, chosen by [type]: the number [contentId] as text, a row showing
 * [contentId] as a formatted amount, or the drawable [contentId] as an image.
 */
class CardContentRenderer(
    val contentId: Int,
    val type: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()

        // Type 0 shows the number as text, type 1 shows an amount row, and type 2 and any other
        // value show contentId as a drawable. Types 2 and others differ only in which drawables
        // get the 32 modifier.
        when (this.type) {
            0 -> {
                // The body is skipped only when the 0x11 bits of changed equal 16 and x() is true.
                // For example, changed 0x10 can skip, but 0x11 or 0x01 always renders.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val boxModifier = d_2.c(n_2.R, 1.0f)
                    val measurePolicy = n0.o.e(T0.b_2.e, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, boxModifier)
                    val nodeFactory = l_2.b
                    // Every branch repeats these node steps in the same order and closes with
                    // p(true). A change to one branch usually has to be copied to the others.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, measurePolicy, l_2.f)
                    v_2.B(composer, localMap, l_2.e)
                    val keyHashSetter = l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    v_2.B(composer, materialized, l_2.d)
                    // The id is shown as plain decimal text, so 42 becomes "42".
                    val text = this.contentId.toString()
                    val textStyle = (composer.k(O4_2.a) as N4_2).e
                    v4_2.b(text, null, (composer.k(w0_2.a) as u0_2).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, textStyle, composer, 0, 0, 65530)
                    composer.p(true)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = n_2.R
                    val rowModifier = a_2.l(d_2.c(modifier, 1.0f), q0.o.c(2131166029, composer), 0.0f,
                        q0.o.c(2131166021, composer), 0.0f, 10)
                    val verticalAlignment = T0.b_2.k
                    val measurePolicy = Z_2.a(n0.j_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, rowModifier)
                    val nodeFactory = l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, measurePolicy, l_2.f)
                    v_2.B(composer, localMap, l_2.e)
                    val keyHashSetter = l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    v_2.B(composer, materialized, l_2.d)
                    val iconModifier = d_2.l(a_2.l(modifier, q0.o.c(2131166027, composer), 0.0f, 0.0f, 0.0f, 14), 24)
                    val iconPainter = q0.i_2.j(2131230970, composer, 0)
                    val tint = (composer.k(w0_2.a) as u0_2).a
                    // On API 29 and above the tint filter comes from a1.o.a.a. Below 29 a
                    // PorterDuffColorFilter is built from the same tint and mode value 5, so the
                    // icon is tinted on every API level.
                    l4.j_2.a(iconPainter, null, iconModifier, null, null, 0.0f,
                        a1.n_2(tint, 5,
                            if (Build.VERSION.SDK_INT >= 29) a1.o.a.a(tint, 5)
                            else PorterDuffColorFilter(N_2.A(tint), N_2.C(5))),
                        composer, 48, 56)
                    Spacing.addSpace(2131166027, composer, modifier, composer)
                    val label = l0_2.i(2131952461, composer)
                    val typographyLocal = O4_2.a
                    val labelStyle = (composer.k(typographyLocal) as N4_2).e
                    v4_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                        composer, 0, 0, 65534)
                    // The weight is the constant 1.0, so this check always passes.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The amount text carries this weight element, so it takes the row width left
                    // over between the label and the trailing icon.
                    val element = LayoutWeightElement(kotlin.ranges.a_2.l(1.0f, Float.MAX_VALUE), true)
                    // contentId is formatted from its decimal string. The text and the amount rows
                    // both show the same number.
                    val amount = SdkUtils.formatLongWithCommas(this.contentId.toString())
                    val amountStyle = (composer.k(typographyLocal) as N4_2).e
                    v4_2.b(amount, element, 0L, 0L, null, null, null, 0L, null, M1.i_2(6), 0L, 0, false, 0, 0, null,
                        amountStyle, composer, 0, 0, 65020)
                    Spacing.addSpace(2131166029, composer, modifier, composer)
                    l4.j_2.a(q0.i_2.j(2131230966, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
                    composer.p(true)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier: q_2 = n_2.R
                    val boxModifier = d_2.c(modifier, 1.0f)
                    val measurePolicy = n0.o.e(T0.b_2.e, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, boxModifier)
                    val nodeFactory = l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, measurePolicy, l_2.f)
                    v_2.B(composer, localMap, l_2.e)
                    val keyHashSetter = l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    v_2.B(composer, materialized, l_2.d)
                    val imageId = this.contentId
                    // In type 2 only drawable 2131231031 gets d_2.l(modifier, 32). Every other
                    // image keeps the plain modifier.
                    val imageModifier = if (imageId == 2131231031) d_2.l(modifier, 32) else modifier
                    l4.j_2.a(q0.i_2.j(imageId, composer, 0), null, imageModifier, null, null, 0.0f, null, composer, 48, 120)
                    composer.p(true)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier: q_2 = n_2.R
                    val boxModifier = d_2.c(modifier, 1.0f)
                    val measurePolicy = n0.o.e(T0.b_2.e, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, boxModifier)
                    val nodeFactory = l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, measurePolicy, l_2.f)
                    v_2.B(composer, localMap, l_2.e)
                    val keyHashSetter = l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    v_2.B(composer, materialized, l_2.d)
                    val imageId = this.contentId
                    // This branch gives the 32 modifier to two drawables instead of one. Type 2's
                    // id 2131231031 gets the plain modifier here.
                    val imageModifier = if (imageId == 2131231088 || imageId == 2131231011) d_2.l(modifier, 32) else modifier
                    l4.j_2.a(q0.i_2.j(imageId, composer, 0), null, imageModifier, null, null, 0.0f, null, composer, 48, 120)
                    composer.p(true)
                }
            }
        }
        return Unit
    }
}
