/*
 * Draws an expandable section for RewardCardLambda: a full-width clickable row with the title from
 * titleRes and an icon, and below it the label text, present only while expanded. The expanded
 * flag is a state object created false once and reused on later passes. A StateToggleLambda built
 * once over that same object flips it on tap. The icon choice and the details branch both read its
 * value, so one tap changes both together. The column and the row are each opened through the same
 * factory and setter sequence.
 */
package app.loyalty.ui

import C0.N4_2
import C0.O4_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import G0.d1_2
import G0.g0_2
import G0.h0_2
import G0.o
import G0.v_2
import T0.n_2
import T0.r_2
import a1.N_2
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import app.rewards.lambdas.StateToggleLambda
import n0.Z_2
import app.onboarding.l0_2

/** Piece of [RewardCardLambda] (kind 1), moved here unchanged; its case in RewardCardLambda calls it. */
@Suppress("UNCHECKED_CAST")
object ExpandableSectionPiece {
    fun render(titleRes: Int, label: Any, scope: Any, composer: o, changed: Int) {
        // With changed 16 the mask gives 16, so if composer.x() is true only K() runs and the
        // section keeps what it drew before. With 17, the whole section is emitted again.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val modifier = n_2.R
            val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val columnKeyHash = composer.P
            val columnLocalMap = composer.m()
            val columnModifier = r_2.d(composer, modifier)
            val factory = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            // The setters captured here are reused for the row below, which repeats this sequence
            // with its own policy, local map, key hash and modifier.
            val setMeasurePolicy = s1.l_2.f
            v_2.B(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = s1.l_2.e
            v_2.B(composer, columnLocalMap, setLocalMap)
            val setCompositeKeyHash = s1.l_2.g
            if (composer.O || composer.G() != columnKeyHash) {
                b4.e_2.B(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            val setModifier = s1.l_2.d
            v_2.B(composer, columnModifier, setModifier)
            // Remembered expanded state of the section
            composer.Q(-2020428874)
            var cachedState = composer.G()
            val empty = G0.k_2.a
            if (cachedState === empty) {
                // The section starts collapsed. The state is created only when nothing is
                // stored yet, so it survives later passes.
                cachedState = v_2.w(java.lang.Boolean.FALSE, h0_2.e)
                composer.a0(cachedState)
            }
            val expanded = cachedState as g0_2
            composer.p(false)
            val rowBaseModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
            composer.Q(-2020422437)
            val cachedSource = composer.G()
            // The source is the value from composer.G(), unless that is the empty marker, in which
            // case b4.e_2.z supplies it.
            val interactionSource = (if (cachedSource === empty) b4.e_2.z(composer) else cachedSource) as m0.k_2
            // The toggle is built once and holds the stored expanded state. Rebuilding it
            // per pass would point it at a stale state.
            var cachedToggle = w8.e_2.c(-2020417391, composer, false)
            if (cachedToggle === empty) {
                cachedToggle = StateToggleLambda(expanded, 3)
                composer.a0(cachedToggle)
            }
            val toggle = cachedToggle as Function0<*>
            composer.p(false)
            // The whole row is clickable, so a tap anywhere on it runs the toggle.
            val rowModifier = l4.j_2.v(
                androidx.compose.foundation.d_2.a(rowBaseModifier, interactionSource, null, true, null, toggle, 24),
                "RowRewardDetailsExpandableSection"
            )
            val verticalAlignment = T0.b_2.k
            val rowPolicy = Z_2.a(n0.j_2.a, verticalAlignment, composer, 48)
            val rowKeyHash = composer.P
            val rowLocalMap = composer.m()
            val materializedRow = r_2.d(composer, rowModifier)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            v_2.B(composer, rowPolicy, setMeasurePolicy)
            v_2.B(composer, rowLocalMap, setLocalMap)
            if (composer.O || composer.G() != rowKeyHash) {
                b4.e_2.B(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            v_2.B(composer, materializedRow, setModifier)
            // The title text comes from the titleRes resource, and the label parameter is used
            // only in the expanded branch.
            val title = l0_2.i(titleRes, composer)
            val typographyLocal = O4_2.a
            val titleStyle = (composer.k(typographyLocal) as N4_2).f
            // The weight is the constant 1.0, so this check never throws.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            val weightedModifier = androidx.compose.foundation.layout.a_2.h(
                LayoutWeightElement(kotlin.ranges.a_2.l(1.0f, Float.MAX_VALUE), true),
                q0.o.c(2131166022, composer)
            )
            // expandedState is the same object as expanded. Both the icon and the details check
            // read its value during the same pass.
            val expandedState: d1_2 = expanded
            v4_2.b(
                title, weightedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 65532
            )
            // Reads the expanded state to pick one of two drawables, so the icon switches
            // when the row is toggled.
            val icon = q0.i_2.j(if (expandedState.value as Boolean) 2131230969 else 2131230968, composer, 0)
            val tint = (composer.k(w0_2.a) as u0_2).a
            // The icon's filter uses the same tint by an SDK-dependent path. On SDK 29 and later
            // a1.o.a.a builds it; before that a PorterDuffColorFilter is made from the converted
            // tint and mode.
            l4.j_2.a(
                icon, null, null, null, null, 0.0f,
                a1.n_2(
                    tint, 5,
                    if (Build.VERSION.SDK_INT >= 29) a1.o.a.a(tint, 5)
                    else PorterDuffColorFilter(N_2.A(tint), N_2.C(5))
                ),
                composer, 48, 60
            )
            B7.b_2.y(2131166022, composer, modifier, composer)
            composer.p(true)
            composer.Q(-2020382800)
            // The details text is drawn only while expanded. Collapsing removes it rather
            // than hiding it.
            if (expandedState.value as Boolean) {
                // label is cast only here, so a label that is not a String fails only once the
                // section is opened, not while it stays collapsed.
                val details = label as String
                val detailsStyle = (composer.k(typographyLocal) as N4_2).k
                v4_2.b(
                    details,
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.j(modifier, q0.o.c(2131166022, composer), 0.0f, 2),
                        0.0f, 0.0f, 0.0f, q0.o.c(2131166022, composer), 7
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailsStyle, composer, 0,
                    0, 65532
                )
            }
            // This p(false) runs whether or not the details were drawn, matching the Q call made
            // before the expanded check on both paths.
            composer.p(false)
            composer.p(true)
        }
    }
}
