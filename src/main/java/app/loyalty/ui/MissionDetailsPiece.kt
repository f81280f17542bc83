/*
 * Renders the mission details page below a given padding, inside one column node. In order it
 * shows the mission image, the description, a header section, MissionDetailsContent, the task list
 * and, when the mission has a claimable value, an action bound to second. All data comes from the
 * MissionDetailsUiState in first. A missing mission gives an empty description, an empty task list
 * and no claim action.
 */
package app.loyalty.ui

import C0.K3_2
import C0.N4_2
import C0.O4_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import G0.o
import T0.n_2
import T0.r_2
import a1.N_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import components.MissionSections
import missiondetails.MissionDetailsContent
import app.mission.detail.MissionDetailsUiState
import n0.S_2
import app.onboarding.l0_2
import scaffold.ActionInvoker

/** Piece of [ComposeBlock] (kind 7), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object MissionDetailsPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val padding = p1 as S_2
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            // This is the same skip test as the form piece. If the bits (changed and 6) are clear,
            // composer.f(padding) adds 4 or 2. Only a masked result of 18 (for example changed 16
            // with f false) lets composer.x() decide.
            if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                val top = padding.c()
                // The top offset is the value for resource 2131166029 plus the padding's top; for
                // example, 8 and 56 give 64.
                val topPadding = q0.o.c(2131166029, composer) + top
                val modifier = B6.b_2.N(
                    d_2.d(a_2.l(modifierCompanion, 0.0f, topPadding, 0.0f, 0.0f, 13), 1.0f),
                    B6.b_2.D(composer)
                )
                val columnPolicy = n0.v_2.a(n0.j_2.c, startAlignment, composer, 0)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = r_2.d(composer, modifier)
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
                if (composer.O || composer.G() != keyHash) {
                    b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                }
                G0.v_2.B(composer, materialized, s1.l_2.d)
                val imageModifier = a_2.d(d_2.d(modifierCompanion, 1.0f), 2.5f)
                val uiState = first as MissionDetailsUiState
                val mission = uiState.mission
                E3.x_2.b((mission?.imageUrl).toString(), null, imageModifier, null, q1.j_2.e, 0.0f, composer, 1573296, 4024)
                w8.e_2.e(2131166029, composer, modifierCompanion, composer)
                val detail = uiState.mission
                // A null mission or a null description gives empty text, so v4_2.b always receives
                // a non-null String.
                val description = detail?.description ?: ""
                val titleStyle = (composer.k(O4_2.a) as N4_2).e
                val fullWidth = d_2.d(modifierCompanion, 1.0f)
                val colorScheme = w0_2.a
                v4_2.b(
                    description,
                    a_2.j(
                        androidx.compose.foundation.a_2.a(fullWidth, (composer.k(colorScheme) as u0_2).a, N_2.a),
                        0.0f, q0.o.c(2131166029, composer), 1
                    ),
                    (composer.k(colorScheme) as u0_2).b, 0L, null, null, null, 0L, null,
                    M1.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65016
                )
                w8.e_2.e(2131166029, composer, modifierCompanion, composer)
                MissionSections.header(uiState, composer, 0)
                K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(288642439, MissionDetailsContent(uiState, 1), composer), composer, 12582912, 127)
                w8.e_2.e(2131166029, composer, modifierCompanion, composer)
                // A null mission gives an empty task list, so taskList is still called with a
                // non-null list.
                val tasks = detail?.tasks ?: emptyList<Any>()
                MissionSections.taskList(tasks, composer, 0)
                // This group opens whether or not the claim block runs and closes at the
                // composer.p(false) after it. The group count therefore does not depend on
                // claimable.
                composer.Q(-1914563814)
                // A null value skips the whole block. false still shows it, with false as the
                // third argument to B6.b_2.e; only true passes true.
                if (detail?.claimable != null) {
                    val claimable = detail.claimable == true
                    val buttonModifier = l4.j_2.v(
                        a_2.h(d_2.d(modifierCompanion, 1.0f), q0.o.c(2131166022, composer)),
                        "SelvinorButtonMissionDetailsClaimPoints"
                    )
                    val label = l0_2.i(2131951785, composer)
                    composer.Q(-1914547477)
                    val onClaim = second as Function0<*>
                    val changedOnClaim = composer.f(onClaim)
                    var remembered = composer.G()
                    // ActionInvoker(onClaim, 29) is rebuilt only when onClaim changed or the slot
                    // still holds emptySlot.
                    if (changedOnClaim || remembered === emptySlot) {
                        remembered = ActionInvoker(onClaim, 29)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    B6.b_2.e(buttonModifier, label, claimable, null, 0, 0, onClick, composer, 0, 56)
                }
                composer.p(false)
                // Closes the column node opened by composer.U above.
                composer.p(true)
            }
            Unit
        }
    }
}
