/*
 * Lays out one vehicle card as a row holding the vehicle icon, a spacer, a weighted column and an
 * edit button. The column holds the name and then a detail row with the plate, a tinted status
 * icon and a status text. An optional unverified-warning row and an optional default row follow.
 * Each layout node opens with the same composer steps and closes with composer.p(true), and each
 * composer.Q group closes with composer.p(false). The edit click is a PairAction over the callback
 * in second and the vehicle in first.
 */
package app.loyalty.ui

import C0.c3_2
import C0.v4_2
import G0.o
import T0.n_2
import T0.r_2
import a1.N_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import binding.PairAction
import components.TextButtons
import components.VehicleWidgets
import n0.Z_2
import n0.b0_2
import app.onboarding.l0_2
import theme.AppColors
import vehicles.VehicleItem

/** Piece of [ComposeBlock] (kind 15), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object VehicleCardPiece {
    fun vehicleCardContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // A value of 16 for changed and 0x11 hands the decision to composer.x(); any other
        // pattern, such as 17, builds the card.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val modifierCompanion = n_2.R
            // Stacks d_2.d at fraction 1.0 with two a_2 calls, reading dimension id 2131166022
            // twice and 2131166029 once through q0.o.c.
            val cardModifier = a_2.l(
                a_2.j(d_2.d(modifierCompanion, 1.0f), 0.0f, q0.o.c(2131166022, composer), 1),
                q0.o.c(2131166022, composer), 0.0f, q0.o.c(2131166029, composer), 0.0f, 10
            )
            val centerVertically = T0.b_2.k
            val startArrangement = n0.j_2.a
            // The same arrangement and alignment pair also builds the detail, warning and default
            // rows.
            val rowPolicy = Z_2.a(startArrangement, centerVertically, composer, 48)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = r_2.d(composer, cardModifier)
            val factory = s1.l_2.b
            // This opening sequence repeats for every nested row and column below. It calls
            // composer.U(), then composer.l(factory) when composer.O is true or composer.d0()
            // otherwise. Then G0.v_2.B applies the policy, the local map, the key hash and the
            // modifier through the s1.l_2 setters, in that order.
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = s1.l_2.f
            G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = s1.l_2.e
            G0.v_2.B(composer, localMap, setLocalMap)
            val setKeyHash = s1.l_2.g
            // b4.e_2.B runs only when composer.O is true or composer.G() returns a value other
            // than keyHash.
            if (composer.O || composer.G() != keyHash) {
                b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = s1.l_2.d
            G0.v_2.B(composer, materialized, setModifier)
            val rowScope = b0_2.a
            // first must be a VehicleItem. It is cast once and then read for the icon, both texts,
            // the three flags and the edit key.
            val vehicle = first as VehicleItem
            VehicleWidgets.vehicleIcon(vehicle.id.toString(), composer, 0)
            l4.g_2.c(composer, d_2.o(modifierCompanion, q0.o.c(2131166021, composer)))
            val columnModifier = rowScope.b(modifierCompanion, 1.0f, true)
            // The column opens with the same steps as the row, with a policy from n0.j_2.c and
            // T0.b_2.m.
            val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val columnKeyHash = composer.P
            val columnLocalMap = composer.m()
            val columnMaterialized = r_2.d(composer, columnModifier)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
            G0.v_2.B(composer, columnLocalMap, setLocalMap)
            if (composer.O || composer.G() != columnKeyHash) {
                b4.e_2.B(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            G0.v_2.B(composer, columnMaterialized, setModifier)
            composer.Q(-274221193)
            val name = vehicle.name
            // A null, empty or whitespace-only name falls back to string 2131952318. For example,
            // name "  " shows the fallback and "Car" shows itself.
            val nameText = if (name != null && !name.isBlank()) name.toString() else l0_2.i(2131952318, composer)
            composer.p(false)
            v4_2.b(nameText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c3_2.q(composer).e, composer, 0, 0, 65534)
            w8.e_2.e(2131166023, composer, modifierCompanion, composer)
            val detailPolicy = Z_2.a(startArrangement, centerVertically, composer, 48)
            val detailKeyHash = composer.P
            val detailLocalMap = composer.m()
            val detailMaterialized = r_2.d(composer, modifierCompanion)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, detailPolicy, setMeasurePolicy)
            G0.v_2.B(composer, detailLocalMap, setLocalMap)
            if (composer.O || composer.G() != detailKeyHash) {
                b4.e_2.B(detailKeyHash, composer, detailKeyHash, setKeyHash)
            }
            G0.v_2.B(composer, detailMaterialized, setModifier)
            val plateModifier = rowScope.b(modifierCompanion, 1.0f, true)
            composer.Q(148565766)
            val plate = vehicle.plateNumber
            // Same rule for the plate, falling back to string 2131952319.
            val plateText = if (plate != null && !plate.isBlank()) plate.toString() else l0_2.i(2131952319, composer)
            composer.p(false)
            v4_2.b(plateText, plateModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, c3_2.q(composer).k, composer, 0, 3120, 55292)
            val statusIcon = q0.i_2.j(2131230970, composer, 0)
            composer.Q(148587762)
            // Only isActive == true takes the colour from c3_2.o; false and null both give
            // AppColors.inactiveTint.
            val tint: Long = if (vehicle.isActive == true) {
                c3_2.o(composer).a
            } else {
                AppColors.inactiveTint
            }
            composer.p(false)
            val sdkInt = Build.VERSION.SDK_INT
            val filterHelper = a1.o.a
            val filter: ColorFilter
            // On API level 29 and above the filter comes from filterHelper.a(tint, 5); below it, a
            // PorterDuffColorFilter is built from N_2.A(tint) and N_2.C(5). Either result goes to
            // a1.n_2 together with tint and 5.
            if (sdkInt >= 29) {
                filter = filterHelper.a(tint, 5)
            } else {
                val argb = N_2.A(tint)
                val mode = N_2.C(5)
                filter = PorterDuffColorFilter(argb, mode)
            }
            l4.j_2.a(statusIcon, null, null, null, null, 0.0f, a1.n_2(tint, 5, filter), composer, 48, 60)
            val statusModifier = a_2.l(rowScope.b(modifierCompanion, 1.0f, true), q0.o.c(2131166023, composer), 0.0f, 0.0f, 0.0f, 14)
            // The status text is string 2131951886 whatever isActive holds; only the icon tint
            // follows the flag.
            v4_2.b(l0_2.i(2131951886, composer), statusModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, c3_2.q(composer).k, composer, 0, 3120, 55292)
            // Closes the detail row; the column stays open for the warning and default rows.
            composer.p(true)
            composer.Q(-274153528)
            // The warning row appears only for isVerified == false; null shows nothing, just like
            // true.
            if (vehicle.isVerified == false) {
                val warningModifier = a_2.l(modifierCompanion, 0.0f, q0.o.c(2131166027, composer), 0.0f, 0.0f, 13)
                val warningPolicy = Z_2.a(startArrangement, centerVertically, composer, 48)
                val warningKeyHash = composer.P
                val warningLocalMap = composer.m()
                val warningMaterialized = r_2.d(composer, warningModifier)
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, warningPolicy, setMeasurePolicy)
                G0.v_2.B(composer, warningLocalMap, setLocalMap)
                if (composer.O || composer.G() != warningKeyHash) {
                    b4.e_2.B(warningKeyHash, composer, warningKeyHash, setKeyHash)
                }
                G0.v_2.B(composer, warningMaterialized, setModifier)
                val warningIcon = q0.i_2.j(2131231073, composer, 0)
                val warningColor = c3_2.o(composer).w
                val warningFilter: ColorFilter
                // Same API-level split as the status icon, here with colour w from c3_2.o.
                if (sdkInt >= 29) {
                    warningFilter = filterHelper.a(warningColor, 5)
                } else {
                    val argb = N_2.A(warningColor)
                    val mode = N_2.C(5)
                    warningFilter = PorterDuffColorFilter(argb, mode)
                }
                l4.j_2.a(warningIcon, null, null, null, null, 0.0f, a1.n_2(warningColor, 5, warningFilter), composer, 48, 60)
                B7.b_2.y(2131166027, composer, modifierCompanion, composer)
                val warningText = l0_2.i(2131951841, composer)
                val warningStyle = c3_2.q(composer).l
                // The warning text takes that same colour w, so icon and text share it.
                v4_2.b(warningText, null, c3_2.o(composer).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, warningStyle, composer, 0, 0, 65530)
                composer.p(true)
            }
            composer.p(false)
            composer.Q(-274119925)
            // The default row appears only for isDefault == true. Its icon is passed null where
            // the other icons pass a filter, and its text uses AppColors.successText.
            if (vehicle.isDefault == true) {
                val defaultModifier = a_2.l(modifierCompanion, 0.0f, q0.o.c(2131166027, composer), 0.0f, 0.0f, 13)
                val defaultPolicy = Z_2.a(startArrangement, centerVertically, composer, 48)
                val defaultKeyHash = composer.P
                val defaultLocalMap = composer.m()
                val defaultMaterialized = r_2.d(composer, defaultModifier)
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, defaultPolicy, setMeasurePolicy)
                G0.v_2.B(composer, defaultLocalMap, setLocalMap)
                if (composer.O || composer.G() != defaultKeyHash) {
                    b4.e_2.B(defaultKeyHash, composer, defaultKeyHash, setKeyHash)
                }
                G0.v_2.B(composer, defaultMaterialized, setModifier)
                l4.j_2.a(q0.i_2.j(2131231134, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
                B7.b_2.y(2131166027, composer, modifierCompanion, composer)
                val defaultText = l0_2.i(2131952623, composer)
                val defaultStyle = c3_2.q(composer).g
                v4_2.b(defaultText, null, AppColors.successText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, defaultStyle, composer, 0, 0, 65530)
                composer.p(true)
            }
            composer.p(false)
            // Closes the column, so the spacer and the edit button are children of the outer row
            // again.
            composer.p(true)
            l4.g_2.c(composer, d_2.o(modifierCompanion, q0.o.c(2131166029, composer)))
            // The string key joins "textButtonEdit" with the id; for example, id 7 gives
            // "textButtonEdit7".
            val editModifier = l4.j_2.v(modifierCompanion, "textButtonEdit" + vehicle.id)
            val editLabel = l0_2.i(2131951912, composer)
            composer.Q(-697539546)
            val onEdit = second as Function1<*, *>
            // Kotlin's Boolean or evaluates both sides, so composer.f(onEdit) and
            // composer.h(vehicle) are both called on every pass. PairAction(12, onEdit, vehicle)
            // is rebuilt if either returns true or if composer.G() yields G0.k_2.a.
            val changedAny = composer.f(onEdit) or composer.h(vehicle)
            var remembered = composer.G()
            if (changedAny || remembered === G0.k_2.a) {
                remembered = PairAction(12, onEdit, vehicle)
                composer.a0(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.p(false)
            TextButtons.textButton(editModifier, null, false, editLabel, null, 0, false, onClick, composer, 0, 118)
            // Closes the outer row, matching the first composer.U().
            composer.p(true)
        }
        return Unit
    }
}
