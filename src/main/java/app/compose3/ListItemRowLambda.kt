/*
 * Emits one list entry through the composer passed to invoke: an outer column holding a row and
 * then a divider. The row gets a drawable for iconRes, a text column with label2 above
 * elapsedText, and label1 after that column, and modifier with onClick feed only the row's own
 * modifier. Each layout node follows the same steps: U(), then l(nodeFactory) when composer.O is
 * true or d0() otherwise, then B calls that write the policy, the locals, the key hash and the
 * modifier. Nodes are closed with p(true) in the reverse order they were opened, so three p(true)
 * calls end the body.
 */
package app.compose3

import C0.N4_2
import C0.O4_2
import C0.v4_2
import T0.q_2
import T0.r_2
import app.core.Dividers
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import n0.Z_2
import n0.b0_2
import n0.v_2

/**
 * Clickable row with a leading icon, a title, a subtitle and a trailing label, followed by a divider.
 */
class ListItemRowLambda(
    val modifier: q_2?,
    val onClick: Function0<*>?,
    val iconRes: Int,
    val label1: String?,
    val label2: String?,
    val elapsedText: String?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 must be a G0.o and p2 a Number, or the cast throws before anything is emitted. kind only
     * selects a branch, and both branches run the same steps; the result is Unit in every case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as G0.o
                // Only the low two bits of p2 are tested. For p2 = 2 or 6, "and 3" gives 2, and if
                // composer.x() also returns true, only composer.K() runs and nothing is emitted.
                // For p2 = 3 the result is 3, so the row is always emitted.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // base starts every modifier chain in this branch. column with start sets the
                    // policy of both the outer column and the text column.
                    val base = T0.n_2.R
                    val column = n0.j_2.c
                    val start = T0.b_2.m
                    // The policy, the key from composer.P and the locals from composer.m() are
                    // read before U(). They are then written into the node right after it is
                    // created or reused.
                    val outerPolicy = v_2.a(column, start, composer, 0)
                    val outerKey = composer.P
                    val outerLocals = composer.m()
                    val outerModifier = r_2.d(composer, base)
                    val nodeFactory = s1.l_2.b
                    composer.U()
                    // The branch only picks between l(nodeFactory) and d0(). The B calls after it
                    // run in both cases, so a node that is reused still gets the current policy,
                    // locals and modifier.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = s1.l_2.f
                    G0.v_2.B(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = s1.l_2.e
                    G0.v_2.B(composer, outerLocals, setLocals)
                    val setKeyHash = s1.l_2.g
                    // The key hash is written only when composer.O is true or the value from
                    // composer.G() differs from outerKey. An unchanged key therefore costs no
                    // write.
                    if (composer.O || composer.G() != outerKey) {
                        b4.e_2.B(outerKey, composer, outerKey, setKeyHash)
                    }
                    val setModifier = s1.l_2.d
                    G0.v_2.B(composer, outerModifier, setModifier)
                    // The clickable modifier is applied to the row node alone. The divider emitted
                    // after the row closes sits outside it, so taps on the divider do not reach
                    // onClick.
                    val clickableModifier = androidx.compose.foundation.d_2.b(modifier, true, null, onClick, 6)
                    // The row uses n0.j_2.a with T0.b_2.j, while both columns use column with
                    // start.
                    val rowPolicy = Z_2.a(n0.j_2.a, T0.b_2.j, composer, 0)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    // The row node repeats the outer node's sequence with its own key and locals,
                    // reusing the nodeFactory and setter values read above.
                    val rowModifier = r_2.d(composer, clickableModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, rowLocals, setLocals)
                    if (composer.O || composer.G() != rowKey) {
                        b4.e_2.B(rowKey, composer, rowKey, setKeyHash)
                    }
                    G0.v_2.B(composer, rowModifier, setModifier)
                    val rowScope = b0_2.a
                    // Each of the two nested a_2.l calls applies the value q0.o.c returns for
                    // 2131166022, in a different argument position, with a different last argument
                    // (13, then 14).
                    val iconPadding = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.l(base, 0.0f, q0.o.c(2131166022, composer), 0.0f, 0.0f, 13),
                        q0.o.c(2131166022, composer), 0.0f, 0.0f, 0.0f, 14
                    )
                    // The same 24f is passed to both d_2.o and d_2.e, so changing one without the
                    // other gives the icon different values in the two calls.
                    val iconSize = 24f
                    val iconModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.o(iconPadding, iconSize), iconSize
                    )
                    // iconRes is resolved through q0.i_2.j with the composer, and the result is
                    // drawn with iconModifier and T0.b_2.a. The second argument is passed as null.
                    l4.j_2.a(q0.i_2.j(iconRes, composer, 0), null, iconModifier, T0.b_2.a, null, 0.0f, null, composer, 3120, 112)
                    // The chain starts from rowScope.b(base, 1.0f, true), so it only makes sense
                    // inside the row opened above. a_2.h then adds the q0.o.c value for
                    // 2131166022.
                    val textColumnModifier = androidx.compose.foundation.layout.a_2.h(
                        rowScope.b(base, 1.0f, true), q0.o.c(2131166022, composer)
                    )
                    val textPolicy = v_2.a(column, start, composer, 0)
                    val textKey = composer.P
                    val textLocals = composer.m()
                    val textModifier = r_2.d(composer, textColumnModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, textPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, textLocals, setLocals)
                    if (composer.O || composer.G() != textKey) {
                        b4.e_2.B(textKey, composer, textKey, setKeyHash)
                    }
                    G0.v_2.B(composer, textModifier, setModifier)
                    // Both the title and the subtitle read their style from composer.k(O4_2.a)
                    // cast to N4_2. The title takes field f, the subtitle field k and the trailing
                    // label field l.
                    val titleModifier = androidx.compose.foundation.layout.d_2.d(base, 1.0f)
                    val typography = O4_2.a
                    val titleStyle = (composer.k(typography) as N4_2).f
                    // The title call is the only text call passing 2, false and 1 in those
                    // positions, with masks 48, 3120 and 55292. The subtitle and trailing calls
                    // pass zeros and 65532.
                    v4_2.b(label2, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 48,
                        3120, 55292)
                    // The subtitle alone uses the q0.o.c value for 2131166027 in its a_2.l call,
                    // on top of the full-width d_2.d chain.
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.d(base, 1.0f), 0.0f, q0.o.c(2131166027, composer), 0.0f, 0.0f, 13
                    )
                    val subtitleStyle = (composer.k(typography) as N4_2).k
                    v4_2.b(elapsedText, subtitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0,
                        65532)
                    // Closes the text column, so label1 becomes a child of the row after the
                    // column rather than a third line under elapsedText.
                    composer.p(true)
                    // The trailing chain starts with d_2.r(base, null, 3) and then applies the
                    // q0.o.c value for 2131166022 twice. The last arguments 13 and 11 place it in
                    // different positions.
                    val trailingModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.d_2.r(base, null, 3),
                            0.0f, q0.o.c(2131166022, composer), 0.0f, 0.0f, 13
                        ),
                        0.0f, 0.0f, q0.o.c(2131166022, composer), 0.0f, 11
                    )
                    val trailingStyle = (composer.k(typography) as N4_2).l
                    v4_2.b(label1, trailingModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, trailingStyle, composer, 0,
                        0, 65532)
                    // Closes the row. The divider has to come after this call to be a sibling of
                    // the row inside the outer column.
                    composer.p(true)
                    // The divider is called with nulls, zeros and mask 15, so it draws with
                    // whatever Dividers.divider does for those arguments.
                    Dividers.divider(null, 0, 0L, null, composer, 0, 15)
                    // Closes the outer column opened at the top of the branch, balancing the third
                    // U().
                    composer.p(true)
                }
            }
            else -> {
                // Any kind other than 0 runs this copy of the kind 0 steps. A change to one branch
                // has to be repeated in the other for both kinds to draw the same row.
                val composer = p1 as G0.o
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val base = T0.n_2.R
                    val column = n0.j_2.c
                    val start = T0.b_2.m
                    val outerPolicy = v_2.a(column, start, composer, 0)
                    val outerKey = composer.P
                    val outerLocals = composer.m()
                    val outerModifier = r_2.d(composer, base)
                    val nodeFactory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = s1.l_2.f
                    G0.v_2.B(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = s1.l_2.e
                    G0.v_2.B(composer, outerLocals, setLocals)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != outerKey) {
                        b4.e_2.B(outerKey, composer, outerKey, setKeyHash)
                    }
                    val setModifier = s1.l_2.d
                    G0.v_2.B(composer, outerModifier, setModifier)
                    val clickableModifier = androidx.compose.foundation.d_2.b(modifier, true, null, onClick, 6)
                    val rowPolicy = Z_2.a(n0.j_2.a, T0.b_2.j, composer, 0)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = r_2.d(composer, clickableModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, rowLocals, setLocals)
                    if (composer.O || composer.G() != rowKey) {
                        b4.e_2.B(rowKey, composer, rowKey, setKeyHash)
                    }
                    G0.v_2.B(composer, rowModifier, setModifier)
                    val rowScope = b0_2.a
                    val iconPadding = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.l(base, 0.0f, q0.o.c(2131166022, composer), 0.0f, 0.0f, 13),
                        q0.o.c(2131166022, composer), 0.0f, 0.0f, 0.0f, 14
                    )
                    val iconSize = 24f
                    val iconModifier = androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.o(iconPadding, iconSize), iconSize
                    )
                    l4.j_2.a(q0.i_2.j(iconRes, composer, 0), null, iconModifier, T0.b_2.a, null, 0.0f, null, composer, 3120, 112)
                    val textColumnModifier = androidx.compose.foundation.layout.a_2.h(
                        rowScope.b(base, 1.0f, true), q0.o.c(2131166022, composer)
                    )
                    val textPolicy = v_2.a(column, start, composer, 0)
                    val textKey = composer.P
                    val textLocals = composer.m()
                    val textModifier = r_2.d(composer, textColumnModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, textPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, textLocals, setLocals)
                    if (composer.O || composer.G() != textKey) {
                        b4.e_2.B(textKey, composer, textKey, setKeyHash)
                    }
                    G0.v_2.B(composer, textModifier, setModifier)
                    val titleModifier = androidx.compose.foundation.layout.d_2.d(base, 1.0f)
                    val typography = O4_2.a
                    val titleStyle = (composer.k(typography) as N4_2).f
                    v4_2.b(label2, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 48,
                        3120, 55292)
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.d(base, 1.0f), 0.0f, q0.o.c(2131166027, composer), 0.0f, 0.0f, 13
                    )
                    val subtitleStyle = (composer.k(typography) as N4_2).k
                    v4_2.b(elapsedText, subtitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0,
                        65532)
                    composer.p(true)
                    val trailingModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.d_2.r(base, null, 3),
                            0.0f, q0.o.c(2131166022, composer), 0.0f, 0.0f, 13
                        ),
                        0.0f, 0.0f, q0.o.c(2131166022, composer), 0.0f, 11
                    )
                    val trailingStyle = (composer.k(typography) as N4_2).l
                    v4_2.b(label1, trailingModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, trailingStyle, composer, 0,
                        0, 65532)
                    composer.p(true)
                    Dividers.divider(null, 0, 0L, null, composer, 0, 15)
                    composer.p(true)
                }
            }
        }
        // The only result is Unit; everything the call does happens through the composer.
        return Unit
    }
}
