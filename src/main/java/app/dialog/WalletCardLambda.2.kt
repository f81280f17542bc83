/*
 * Draws Compose content for a value chosen by kind: invoke takes the composer from its second
 * argument, casts the first argument to the scope or modifier that branch expects, and reads
 * [value] as that branch's model. The location branch builds a nested card by hand. It opens each
 * column or row node, fills it, then closes it with composer.p(true), so children must be emitted
 * between their parent's opening and its closing call, in that order. The helpers read once at the
 * start of the card (the constructor and the four setters) are shared by every node the card
 * opens.
 */
package app.dialog

// The kinds of WalletCardLambda other than the home wallet card (kind 1): the status banner's
// message (kind 0), a location card (kind 2, reading a title, image, count and distance that
// app.home.NearbyLocationModel does not have) and the shaped background modifier (any other kind),
// moved out of it. They read Compose under shrunken names, and nothing in the build creates them
// (kind 0's one caller is app/dialog/ScreenContentLambda.kt, left out). This file stays out of the
// build.

import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.common.util.SdkUtils
import app.db.statements.ActivityList
import app.home.NearbyLocationModel
import app.theme.DesignTokens
import C0.c3_2
import C0.q3_2
import C0.r3_2
import C0.v4_2
import com.selvinor.base_features.CustomActivity
import G0.s0_2
import app.onboarding.l0_2

/**
 * [value] holds each kind's model (a CustomActivity, a NearbyLocationModel or a nullable shape),
 * and [kind] picks the branch; both are vals, so one instance always draws the same branch for the
 * same model.
 */
class WalletCardLambda(
    val value: Any?,
    val kind: Int
) : Function3<Any, Any, Any, Any> {
    /**
     * p3 carries the changed flags as a Number; only kind 2 acts on the converted value.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        // Read before the branch but used only by kind 2, whose rows all share this one vertical
        // alignment.
        val verticalAlignment: T0.h_2 = T0.b_2.k
        when (kind) {
            0 -> {
                val scope = p1 as g0.l_2
                val composer = p2 as G0.o
                (p3 as Number).toInt()
                // The collected state's value is turned into text with toString, so a null value
                // shows as the text "null".
                val messageState = (value as CustomActivity).statusMessage
                l4.g_2.b(
                    ActivityList.collectState(messageState, messageState.d(), composer, 0).value.toString(),
                    composer, 0
                )
            }
            2 -> {
                val scope = p1 as n0.y_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                // Skip check, for example changed = 16 gives 16 and 17 = 16, so if composer.x() is
                // true composer.K() runs instead of the whole else block; changed = 17 or 0 gives
                // 17 or 0 and always goes on to draw.
                if ((changed and 17) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = T0.n_2.R
                    // Outer column modifier: modifier gets d_2.d with 1.0f and then d_2.q; the
                    // header, title, detail and footer modifiers start from the same two calls.
                    val cardModifier = androidx.compose.foundation.layout.d_2.q(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    )
                    // The outer column takes its policy from n0.v_2.a, while every row below
                    // builds its policy with n0.Z_2.a and flags 54.
                    val cardPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
                    val cardKey = composer.P
                    val cardLocals: s0_2 = composer.m()
                    val cardMaterialized = T0.r_2.d(composer, cardModifier)
                    // The constructor and the four setters below are read once and reused by all
                    // five nodes this branch opens, so every node is created and updated the same
                    // way.
                    val constructor = s1.l_2.b
                    // Each node follows this order: read key and locals, materialize the modifier,
                    // call composer.U(), create it with constructor when composer.O is true or
                    // call composer.d0() otherwise, then set policy, locals, key hash and
                    // modifier; its matching composer.p(true) comes after its children.
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = s1.l_2.f
                    G0.v_2.B(composer, cardPolicy, setMeasurePolicy)
                    val setLocals = s1.l_2.e
                    G0.v_2.B(composer, cardLocals, setLocals)
                    val setKeyHash = s1.l_2.g
                    // The key hash is written only when composer.O is true or composer.G() differs
                    // from cardKey, so an unchanged key skips this write.
                    if (composer.O || composer.G() != cardKey) {
                        b4.e_2.B(cardKey, composer, cardKey, setKeyHash)
                    }
                    val setModifier = s1.l_2.d
                    G0.v_2.B(composer, cardMaterialized, setModifier)
                    // Header row: balance label and amount
                    val headerModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.d_2.q(
                                androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                            ), q0.o.c(2131166021, composer), 0.0f, 2
                        ), 0.0f, q0.o.c(2131166021, composer), 0.0f, q0.o.c(2131166029, composer), 5
                    )
                    val headerArrangement = n0.j_2.b
                    // The header and count rows both use headerArrangement, and the detail and
                    // footer rows both use spacedArrangement, so changing either shared value
                    // changes two rows.
                    val headerPolicy = n0.Z_2.a(headerArrangement, verticalAlignment, composer, 54)
                    val headerKey = composer.P
                    val headerLocals: s0_2 = composer.m()
                    val headerMaterialized = T0.r_2.d(composer, headerModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, headerPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, headerLocals, setLocals)
                    if (composer.O || composer.G() != headerKey) {
                        b4.e_2.B(headerKey, composer, headerKey, setKeyHash)
                    }
                    G0.v_2.B(composer, headerMaterialized, setModifier)
                    // The header row holds this label, a spacer and the distance, in that order.
                    val balanceTitle = l0_2.i(2131952046, composer)
                    val titleStyle: B1.S_2 = c3_2.q(composer).l
                    val textColor = DesignTokens.textPrimary
                    v4_2.b(
                        balanceTitle, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65530
                    )
                    // Spacers come from B7.b_2.y with a dimension id; there is one here between
                    // label and distance, and one in the count row between the count and its
                    // label.
                    B7.b_2.y(2131166027, composer, modifier, composer)
                    val location = value as NearbyLocationModel
                    // The distance is turned into a string before SdkUtils.formatAmount, and it
                    // shares textColor with the label so both header texts use one color.
                    v4_2.b(
                        SdkUtils.formatAmount(location.distance.toString()), null, textColor, 0L, null, null, null, 0L,
                        null, null, 0L, 2, false, 1, 0, null, c3_2.q(composer).g, composer, 0, 3120, 55290
                    )
                    // Closes the header row, so the title below becomes a child of the outer
                    // column, not of the header.
                    composer.p(true)
                    val titleModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.d_2.q(
                            androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                        ), q0.o.c(2131166021, composer), 0.0f, 2
                    )
                    v4_2.b(
                        location.title.toString(), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false,
                        1, 0, null, c3_2.q(composer).f, composer, 0, 3120, 55292
                    )
                    // Detail row: image and count
                    val detailModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.d_2.q(
                                androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                            ), q0.o.c(2131166021, composer), 0.0f, 2
                        ), 0.0f, q0.o.c(2131166027, composer), 0.0f, q0.o.c(2131166029, composer), 5
                    )
                    val spacedArrangement = n0.j_2.g
                    val detailPolicy = n0.Z_2.a(spacedArrangement, verticalAlignment, composer, 54)
                    val detailKey = composer.P
                    val detailLocals: s0_2 = composer.m()
                    val detailMaterialized = T0.r_2.d(composer, detailModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, detailPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, detailLocals, setLocals)
                    if (composer.O || composer.G() != detailKey) {
                        b4.e_2.B(detailKey, composer, detailKey, setKeyHash)
                    }
                    G0.v_2.B(composer, detailMaterialized, setModifier)
                    // The image is sized by 72f through d_2.o and then by smallSize through d_2.e;
                    // smallSize also sizes the footer icon, so changing it resizes both.
                    val imageWidthModifier = androidx.compose.foundation.layout.d_2.o(modifier, 72f)
                    val smallSize = 16f
                    val imageModifier = androidx.compose.foundation.layout.d_2.e(imageWidthModifier, smallSize)
                    val imageAlignment: T0.i_2 = T0.b_2.a
                    E3.x_2.b(
                        location.imageUrl, "promotionDetailImage", imageModifier, imageAlignment, null, 0.0f, composer,
                        197040, 4056
                    )
                    // The count row opens inside the detail row, after the image, and reuses the
                    // header's arrangement.
                    val countModifier = androidx.compose.foundation.layout.d_2.r(modifier, null, 3)
                    val countPolicy = n0.Z_2.a(headerArrangement, verticalAlignment, composer, 54)
                    val countKey = composer.P
                    val countLocals: s0_2 = composer.m()
                    val countMaterialized = T0.r_2.d(composer, countModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, countPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, countLocals, setLocals)
                    if (composer.O || composer.G() != countKey) {
                        b4.e_2.B(countKey, composer, countKey, setKeyHash)
                    }
                    G0.v_2.B(composer, countMaterialized, setModifier)
                    v4_2.b(
                        location.count.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, c3_2.q(composer).g, composer, 0, 0, 65534
                    )
                    B7.b_2.y(2131166023, composer, modifier, composer)
                    v4_2.b(
                        l0_2.i(2131952112, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, c3_2.q(composer).l, composer, 0, 0, 65534
                    )
                    // These two closings end the count row and then the detail row; dropping
                    // either would nest the footer inside them.
                    composer.p(true)
                    composer.p(true)
                    // Footer row on a colored background: label and icon
                    val footerModifier = androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.d_2.q(
                                androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                            ), c3_2.o(composer).a, a1.N_2.a
                        ), q0.o.c(2131166029, composer)
                    )
                    val footerPolicy = n0.Z_2.a(spacedArrangement, verticalAlignment, composer, 54)
                    val footerKey = composer.P
                    val footerLocals: s0_2 = composer.m()
                    val footerMaterialized = T0.r_2.d(composer, footerModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, footerPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, footerLocals, setLocals)
                    if (composer.O || composer.G() != footerKey) {
                        b4.e_2.B(footerKey, composer, footerKey, setKeyHash)
                    }
                    G0.v_2.B(composer, footerMaterialized, setModifier)
                    val footerLabelModifier = androidx.compose.foundation.layout.d_2.r(modifier, null, 3)
                    // The footer label is uppercased after the string is loaded, so the shown text
                    // is in capitals whatever the resource's case.
                    val footerLabel = l0_2.i(2131952378, composer).uppercase()
                    val footerStyle: B1.S_2 = c3_2.q(composer).m
                    v4_2.b(
                        footerLabel, footerLabelModifier, c3_2.o(composer).b, 0L, null, null, null, 0L, null, null, 0L,
                        2, false, 1, 0, null, footerStyle, composer, 48, 3120, 55288
                    )
                    val iconModifier = androidx.compose.foundation.layout.d_2.l(modifier, smallSize)
                    val icon: f1.b_2 = q0.i_2.j(2131230966, composer, 0)
                    val tint = c3_2.o(composer).b
                    // The tint reaches a1.n_2 together with mode 5 and a platform filter built for
                    // the running SDK: from API 29 by a1.o.a.a, below it as a
                    // PorterDuffColorFilter from the converted color and mode.
                    l4.j_2.a(
                        icon, "iconDetailLocaction", iconModifier, null, null, 0.0f,
                        a1.n_2(
                            tint, 5,
                            if (Build.VERSION.SDK_INT >= 29) a1.o.a.a(tint, 5)
                            else PorterDuffColorFilter(a1.N_2.A(tint), a1.N_2.C(5))
                        ), composer, 432, 56
                    )
                    // Closes the footer row and then the outer column, which balances the five
                    // nodes opened in this branch.
                    composer.p(true)
                    composer.p(true)
                }
            }
            else -> {
                val modifier = p1 as T0.q_2
                val composer = p2 as G0.o
                (p3 as Number).toInt()
                // Opens a group under this key; the composer.p(false) below closes it before the
                // modifier is returned, so the group stays balanced.
                composer.Q(-1875344331)
                val color = DesignTokens.surfaceBackground
                // A null shape falls back to the c field of the value composer.k reads for r3_2.a,
                // so a caller may pass no shape.
                val shape = value as a1.S_2?
                // Background with the given shape, or the theme's shape when none is given
                val background = androidx.compose.foundation.a_2.a(
                    modifier, color, shape ?: (composer.k(r3_2.a) as q3_2).c
                )
                composer.p(false)
                return background
            }
        }
        // Kinds 0 and 2 end here and return Unit; only the else branch hands back its background
        // modifier.
        return Unit
    }
}
