package app.compose.content

import C0.K3_2
import C0.d3_2
import androidx.compose.material3.MinimumInteractiveModifier
import kotlin.jvm.internal.Lambda

class SelectableRowContent(
    val modifier: T0.q_2,
    val shape: a1.S_2,
    val backgroundColor: Long,
    val elevation: Float,
    val borderStroke: i0.y_2?,
    val selected: Boolean,
    val interactionSource: m0.k_2,
    val enabled: Boolean,
    val onClick: Function0<*>,
    val shadowElevation: Float,
    val content: O0.c_2,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer2 = p1 as G0.o
        // Skips when nothing changed since the last composition.
        if (((p2 as Number).toInt() and 3) == 2 && composer2.x()) {
            composer2.K()
        } else {
            // The chain is built in order: size first, then the surface, then selection on top of
            // both.
            val sizedModifier = this.modifier.b(MinimumInteractiveModifier)
            val surfaceColor = K3_2.e(this.backgroundColor, this.elevation, composer2)
            val density = composer2.k(t1.p0_2.f) as N1.b_2
            val shadowPx = density.v(this.shadowElevation)
            val surfaceModifier = K3_2.d(sizedModifier, this.shape, surfaceColor, this.borderStroke, shadowPx)
            val indication = d3_2.a(false, 0.0f, 0L, composer2, 0, 7)
            val selectableModifier = androidx.compose.foundation.selection.b_2.a(
                surfaceModifier,
                this.selected,
                this.interactionSource,
                indication,
                this.enabled,
                null,
                this.onClick,
            )
            val measurePolicy = n0.o.e(T0.b_2.a, true)
            val compositeKeyHash = composer2.P
            val localMap = composer2.m()
            val materializedModifier = T0.r_2.d(composer2, selectableModifier)
            val nodeFactory = s1.l_2.b
            // Between this call and the matching close at the end, the node is either created or
            // reused before its properties are set.
            composer2.U()
            if (composer2.O) {
                composer2.l(nodeFactory)
            } else {
                composer2.d0()
            }
            G0.v_2.B(composer2, measurePolicy, s1.l_2.f)
            G0.v_2.B(composer2, localMap, s1.l_2.e)
            val setCompositeKeyHash = s1.l_2.g
            // The key hash is written only when inserting or when it differs from the stored one.
            if (composer2.O || composer2.G() != compositeKeyHash) {
                b4.e_2.B(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash)
            }
            G0.v_2.B(composer2, materializedModifier, s1.l_2.d)
            // Content is emitted after the node's properties are set and before the node is
            // closed.
            this.content.f(composer2, 0)
            composer2.p(true)
        }
        return Unit
    }
}
