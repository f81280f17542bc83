/*
 * Renders one mission card. An outer column holds the mission image and a row, and the row holds a
 * weighted text column (title, spacer, expiry line) and a text button whose label depends on the
 * mission status. Each block starts with composer.U(), then composer.l(factory) or composer.d0(),
 * then the four setters (measure policy, local map, key hash, modifier). It is ended by
 * composer.p(true) in reverse order. The three starts and three ends must stay paired when blocks
 * are added or removed. The click handler is a MissionClickAction kept across passes until the
 * callback or the mission changes.
 */
package app.loyalty.ui

import C0.N4_2
import C0.O4_2
import C0.v4_2
import G0.o
import T0.n_2
import T0.r_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import components.TextButtons
import missionhome.MissionClickAction
import missionlist.MissionItem
import n0.Z_2
import app.onboarding.l0_2

/** Piece of [ComposeBlock] (kind 3), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object MissionListItemPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            // Changed 16 masks to 16, so composer.x() decides whether only composer.K() runs.
            // Changed 17 masks to 17, and the card is always built.
            if ((changed and 0x11) == 16 && composer.x()) {
                composer.K()
            } else {
                val topArrangement = n0.j_2.c
                val columnPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = r_2.d(composer, modifierCompanion)
                val factory = s1.l_2.b
                // composer.O chooses between composer.l(factory) and composer.d0(). The row and
                // the text column repeat the same choice with the same factory.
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
                // The key-hash setter runs only when composer.O is true or the value from
                // composer.G() differs from keyHash, so an equal hash is not written again.
                if (composer.O || composer.G() != keyHash) {
                    b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = s1.l_2.d
                G0.v_2.B(composer, materialized, setModifier)
                val imageModifier = a_2.d(d_2.d(modifierCompanion, 1.0f), 2.5f)
                // first must be a MissionItem, or the cast throws ClassCastException.
                val mission = first as MissionItem
                E3.x_2.b(mission.imageUrl, null, imageModifier, null, q1.j_2.e, 0.0f, composer, 1573296, 4024)
                val rowModifier = d_2.d(modifierCompanion, 1.0f)
                // The row uses n0.j_2.a and T0.b_2.j instead of topArrangement and startAlignment.
                // It reuses the factory and the four setters fetched for the outer column.
                val rowPolicy = Z_2.a(n0.j_2.a, T0.b_2.j, composer, 0)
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
                val textPadding = a_2.l(
                    a_2.j(modifierCompanion, 0.0f, q0.o.c(2131166022, composer), 1),
                    q0.o.c(2131166022, composer), 0.0f, q0.o.c(2131166029, composer), 0.0f, 10
                )
                if (!(0.6f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 0.6; must be greater than zero")
                }
                // LayoutWeightElement(0.6, true) gives the text column weight 0.6 with fill inside
                // the row. coerceAtMost(Float.MAX_VALUE) leaves 0.6 as it is.
                val textModifier = textPadding.b(LayoutWeightElement(0.6f.coerceAtMost(Float.MAX_VALUE), true))
                val textPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                val textKeyHash = composer.P
                val textLocalMap = composer.m()
                val textMaterialized = r_2.d(composer, textModifier)
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, textPolicy, setMeasurePolicy)
                G0.v_2.B(composer, textLocalMap, setLocalMap)
                if (composer.O || composer.G() != textKeyHash) {
                    b4.e_2.B(textKeyHash, composer, textKeyHash, setKeyHash)
                }
                G0.v_2.B(composer, textMaterialized, setModifier)
                // The title uses the e style of the N4_2 read through O4_2.a, while the expiry
                // line below uses its l style.
                val titleStyle = (composer.k(O4_2.a) as N4_2).e
                v4_2.b(mission.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65534)
                w8.e_2.e(2131166027, composer, modifierCompanion, composer)
                val expiredAt = mission.expiredAt
                val expiryText: String
                // A null expiredAt and an empty one both take the else branch and show string
                // 2131952323 instead of a date. Each branch opens its own composer.Q key and ends
                // with composer.p(false).
                if (expiredAt != null && expiredAt.length != 0) {
                    composer.Q(-862672852)
                    val expiryLabel = l0_2.i(2131951659, composer)
                    var formattedDate: String
                    // expiredAt goes through cg.e_2.r, cg.q_2.q() and cg.t_2.o before formatting.
                    // The pattern "dd MMM yyyy" uses standard letters: two-digit day, month text,
                    // four-digit year.
                    try {
                        val instant = cg.e_2.r(expiredAt)
                        val zone = cg.q_2.q()
                        val zoned = cg.t_2.o(instant, zone)
                        formattedDate = eg.b_2.b("dd MMM yyyy").a(zoned)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        formattedDate = ""
                    }
                    expiryText = String.format("%s %s", expiryLabel, formattedDate)
                    composer.p(false)
                } else {
                    composer.Q(-862795612)
                    expiryText = l0_2.i(2131952323, composer)
                    composer.p(false)
                }
                v4_2.b(expiryText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.k(O4_2.a) as N4_2).l, composer, 0, 0, 65534)
                // Ends the text column before the status button, so the button comes after it
                // inside the row.
                composer.p(true)
                // Status strings are matched exactly. IN_PROGRESS, DAILY and START each pick a
                // label, and any other value, including a different letter case, gets 2131951668.
                val labelRes = when (mission.status) {
                    "IN_PROGRESS" -> 2131951973
                    "DAILY" -> 2131951878
                    "START" -> 2131952610
                    else -> 2131951668
                }
                val centerVertically = T0.b_2.k
                // VerticalAlignElement with T0.b_2.k, held as centerVertically, sets the button's
                // vertical alignment in the row. 2131166027 is resolved for its padding.
                val buttonModifier = l4.j_2.v(
                    a_2.l(VerticalAlignElement(centerVertically), 0.0f, 0.0f, q0.o.c(2131166027, composer), 0.0f, 11),
                    "SelvinorTextButtonLoyaltyMissionItem"
                )
                val buttonLabel = l0_2.i(labelRes, composer)
                val icon: Int? = 2131230966
                composer.Q(1953641617)
                val onMissionClick = second as Function1<*, *>
                // The infix or evaluates both sides, so composer.f runs for the callback and for
                // the mission on every pass.
                val changedAny = composer.f(onMissionClick) or composer.f(mission)
                var remembered = composer.G()
                // A new MissionClickAction(onMissionClick, mission, 1) is created and handed to
                // composer.a0 when either check reported true or the slot still holds G0.k_2.a.
                // Otherwise the object read from composer.G() becomes onClick.
                if (changedAny || remembered === emptySlot) {
                    remembered = MissionClickAction(onMissionClick, mission, 1)
                    composer.a0(remembered)
                }
                val onClick = remembered as Function0<*>
                composer.p(false)
                TextButtons.textButton(buttonModifier, null, false, buttonLabel, icon, 0, false, onClick, composer, 0, 102)
                // These two composer.p(true) calls end the row and then the outer column, the
                // reverse of their opening order.
                composer.p(true)
                composer.p(true)
            }
            Unit
        }
    }
}
