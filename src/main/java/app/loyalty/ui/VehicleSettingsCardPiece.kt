/*
 * Draws the content for kind 17 from a VehicleSetting and a callback. It opens an outer node
 * holding a full-width row, with a title text and a clickable icon, and below that row the
 * setting's vehicle details. Both nodes are opened by the same sequence of composer calls. The
 * outer one starts at the first composer.U() and the row at the second. Each is closed by a
 * composer.p(true) in reverse order, so the calls between must keep that nesting.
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
import components.VehicleSettingsComponents
import n0.Z_2
import n0.b0_2
import app.onboarding.l0_2
import vehiclesettings.VehicleSettingsAction
import vehiclesettings.VehicleSetting

/** Piece of [ComposeBlock] (kind 17), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object VehicleSettingsCardPiece {
    /**
     * Content for kind 17. first must be a VehicleSetting and second a Function1.
     */
    fun vehicleSettingsCardContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // The content is skipped only when the masked bits equal exactly 16 and composer.x()
        // holds. For example, changed 16 gives 16 and may skip, while changed 17 gives 17 and
        // always draws.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val modifierCompanion = n_2.R
            val cardModifier = a_2.j(modifierCompanion, q0.o.c(2131166022, composer), 0.0f, 2)
            val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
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
            val setMeasurePolicy = s1.l_2.f
            G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = s1.l_2.e
            G0.v_2.B(composer, localMap, setLocalMap)
            val setKeyHash = s1.l_2.g
            // The key hash goes through b4.e_2.B only when composer.O holds or the stored slot
            // differs from it. An unchanged hash on a later pass is therefore not set again.
            if (composer.O || composer.G() != keyHash) {
                b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = s1.l_2.d
            G0.v_2.B(composer, materialized, setModifier)
            val rowModifier = d_2.d(modifierCompanion, 1.0f)
            val centerVertically = T0.b_2.k
            val rowPolicy = Z_2.a(n0.j_2.a, centerVertically, composer, 48)
            val rowKeyHash = composer.P
            val rowLocalMap = composer.m()
            val rowMaterialized = r_2.d(composer, rowModifier)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
            G0.v_2.B(composer, rowLocalMap, setLocalMap)
            if (composer.O || composer.G() != rowKeyHash) {
                b4.e_2.B(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            G0.v_2.B(composer, rowMaterialized, setModifier)
            val titleModifier = b0_2.a.b(modifierCompanion, 1.0f, true)
            val titleStyle = (composer.k(O4_2.a) as N4_2).g
            v4_2.b(l0_2.i(2131951884, composer), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
            val setting = first as VehicleSetting
            // The tag joins a fixed prefix with the setting's id, so each card's icon gets its own
            // tag. For example, id 7 gives "ImageManageDefault7".
            val defaultTagModifier = l4.j_2.v(modifierCompanion, "ImageManageDefault" + setting.id)
            // This group key opens a group that composer.p(false) closes right after the remember
            // step. The cast and the action creation must stay between the two calls.
            composer.Q(1584290515)
            val onManage = second as Function1<*, *>
            // Keyed on both callback and setting, so the icon's stored action captures the current
            // setting.
            val changedAny = composer.f(onManage) or composer.f(setting)
            var remembered = composer.G()
            if (changedAny || remembered === G0.k_2.a) {
                remembered = VehicleSettingsAction(onManage, setting, 2)
                composer.a0(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.p(false)
            val iconModifier = a_2.j(
                androidx.compose.foundation.d_2.b(defaultTagModifier, true, null, onClick, 6),
                0.0f, q0.o.c(2131166021, composer), 1
            )
            l4.j_2.a(q0.i_2.j(2131231188, composer, 0), null, iconModifier, null, null, 0.0f, null, composer, 48, 120)
            // Closes the row opened by the second composer.U(), so the details below sit outside
            // the row.
            composer.p(true)
            val detailsModifier = d_2.d(modifierCompanion, 1.0f)
            val bottomPadding = q0.o.c(2131166021, composer)
            VehicleSettingsComponents.vehicleDetails(
                a_2.l(detailsModifier, 0.0f, q0.o.c(2131166027, composer), 0.0f, bottomPadding, 5),
                setting, null, composer, 0, 4
            )
            // Closes the outer node opened by the first composer.U().
            composer.p(true)
        }
        return Unit
    }
}
