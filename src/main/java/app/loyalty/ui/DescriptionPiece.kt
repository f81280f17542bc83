/*
 * Lays out a header from first, a label from a string resource, and a body from second inside a
 * column node built on composer. Each text gets its own modifier chain padded by dimension
 * resources. first and second must be Strings, since the casts fail otherwise.
 */
package app.loyalty.ui

import C0.N4_2
import C0.O4_2
import C0.v4_2
import G0.o
import T0.n_2
import T0.r_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import app.onboarding.l0_2

/** Piece of [ComposeBlock] (kind 21), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object DescriptionPiece {
    fun descriptionContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val modifierCompanion = n_2.R
        val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
        val keyHash = composer.P
        val localMap = composer.m()
        val materialized = r_2.d(composer, modifierCompanion)
        val factory = s1.l_2.b
        composer.U()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        G0.v_2.B(composer, columnPolicy, s1.l_2.f)
        G0.v_2.B(composer, localMap, s1.l_2.e)
        val setKeyHash = s1.l_2.g
        // The key hash is written again only when composer.O holds or composer.G() differs from
        // the keyHash read earlier, so an unchanged hash is left as it is.
        if (composer.O || composer.G() != keyHash) {
            b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
        }
        G0.v_2.B(composer, materialized, s1.l_2.d)
        val headerModifier = a_2.j(d_2.d(modifierCompanion, 1.0f), q0.o.c(2131166022, composer), 0.0f, 2)
        val header = B1.o.d(first as String)
        v4_2.c(header, headerModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 262140)
        val labelModifier = a_2.j(
            a_2.l(d_2.d(modifierCompanion, 1.0f), 0.0f, q0.o.c(2131166022, composer), 0.0f, q0.o.c(2131166021, composer), 5),
            q0.o.c(2131166022, composer), 0.0f, 2
        )
        // Only the label takes a style, read through composer.k(O4_2.a); the header and body pass
        // null in that place.
        val labelStyle = (composer.k(O4_2.a) as N4_2).g
        v4_2.b(l0_2.i(2131952467, composer), labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65532)
        val bodyModifier = a_2.l(
            a_2.j(d_2.d(modifierCompanion, 1.0f), q0.o.c(2131166022, composer), 0.0f, 2),
            0.0f, 0.0f, 0.0f, q0.o.c(2131166022, composer), 7
        )
        // The body is wrapped by B1.o.d the same way as the header, whereas the label goes to
        // v4_2.b as the text from l0_2.i.
        val body = B1.o.d(second as String)
        v4_2.c(body, bodyModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 262140)
        composer.p(true)
        return Unit
    }
}
