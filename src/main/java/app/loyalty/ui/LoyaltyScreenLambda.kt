@file:Suppress("UNCHECKED_CAST")

package app.loyalty.ui

import Ac.s_2
import C0.K3_2
import C0.N4_2
import C0.O4_2
import C0.X2_2
import C0.c3_2
import C0.v4_2
import Fd.t_2
import Fd.z_2
import G0.e1_2
import G0.g0_2
import G0.h0_2
import G0.o
import G0.s0_2
import G5.B0_2
import G5.T7_2
import G5.U7_2
import G5.d5_2
import G5.o7_2
import H5.H2_2
import T0.n_2
import T0.q_2
import T0.r_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import n0.v_2
import n0.x_2
import app.onboarding.l0_2
import q1.J_2
import app.useractivity.H_2

/**
 * Composable content lambda shared by several screens; [variant] selects which content is emitted,
 * [first], [second] and [lambda] hold the values captured for that content.
 */
class LoyaltyScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the content that invoke() emits. Values 0 to 11 have their own branch, and every
     * other value, including negatives, falls through to the else branch.
     */
    @JvmField
    val variant: Int

    @JvmField
    val first: Any?

    @JvmField
    val lambda: Function<*>

    @JvmField
    val second: Any?

    constructor(modifier: q_2, onClick: Function1<*, *>, item: Fd.k_2, variant: Int) {
        // Stores modifier in first and item in second, the order that branches 1 to 3 read them
        // back in: first as the click modifier, second as the item.
        this.variant = variant
        this.first = modifier
        this.lambda = onClick
        this.second = item
    }

    /**
     * composerObject must be an `o` and changed a Number. first, second and lambda are cast to the
     * types the chosen variant expects, so a mismatch throws ClassCastException. Always returns
     * Unit.
     */
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        // Shared by several branches. Branches 0, 4, 6 and else lay out a column with
        // columnAlignment, while branch 9 uses its own center alignment.
        val columnAlignment: T0.g_2 = T0.b_2.m
        val modifier: n_2 = n_2.R
        val emptyMarker: h0_2 = G0.k_2.a
        val function = lambda
        val firstValue = first
        val secondValue = second
        when (variant) {
            0 -> {
                val composer = composerObject as o
                // When the low two bits of changed equal 2 and x() reports skipping is allowed,
                // K() skips the whole group so nothing below is emitted again. Every branch starts
                // with this same check.
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val columnModifier: q_2 = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.j(modifier, q0.o.c(2131166022, composer), 0.0f, 2),
                        0.0f, 0.0f, 0.0f, q0.o.c(2131166022, composer), 7
                    )
                    val measurePolicy: x_2 = v_2.a(n0.j_2.c, columnAlignment, composer, 0)
                    val compoundKeyHash = composer.P
                    val localMap: s0_2 = composer.m()
                    val materializedModifier: q_2 = r_2.d(composer, columnModifier)
                    val nodeFactory: s1.k_2 = s1.l_2.b
                    // U() opens a layout node that the p(true) at the end of this branch closes. O
                    // is true while inserting, so l() creates a new node through nodeFactory;
                    // otherwise d0() reuses the existing one.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    // The measure policy and the locals are set on the node first. The compound
                    // key hash follows, and the modifier comes last.
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, localMap, s1.l_2.e)
                    val setCompoundKeyHash: s1.j_2 = s1.l_2.g
                    // The key hash is written only on insert or when the stored value differs from
                    // composer.P, which saves a write on each recomposition.
                    if (composer.O || composer.G() != compoundKeyHash) {
                        b4.e_2.B(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    G0.v_2.B(composer, materializedModifier, s1.l_2.d)
                    val title = l0_2.i(2131952057, composer)
                    val typographyLocal: e1_2 = O4_2.a
                    v4_2.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(typographyLocal) as N4_2).b, composer, 0, 0, 65534
                    )
                    w8.e_2.e(2131166022, composer, modifier, composer)
                    val promotionCode = firstValue as g0_2
                    B0_2.b(promotionCode, composer, 48)
                    w8.e_2.e(2131166022, composer, modifier, composer)
                    v4_2.b(
                        l0_2.i(2131952055, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.k(typographyLocal) as N4_2).k, composer, 0, 0, 65534
                    )
                    w8.e_2.e(2131166022, composer, modifier, composer)
                    val buttonModifier: q_2 = l4.j_2.v(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                        "buttonSubmitPromotionCode"
                    )
                    val buttonText = l0_2.i(2131952338, composer)
                    // second must be a g0_2 whose value is a Boolean, or the cast throws. It
                    // decides whether the submit button is enabled.
                    val enabled = (secondValue as g0_2).value as Boolean
                    // Q(key) opens a group that p(false) must close before the button call. An
                    // unbalanced pair shifts every later slot read by G().
                    composer.Q(-1402335915)
                    val onSubmit = function as Function1<Any?, Unit>
                    // The remembered click captures both onSubmit and promotionCode, so a change
                    // in either must invalidate it.
                    val invalid = composer.f(onSubmit) or composer.f(promotionCode)
                    var remembered = composer.G()
                    // Remember pattern: G() reads the next slot and a0() writes to it. The click
                    // lambda is rebuilt only when f() reports that onSubmit or promotionCode
                    // changed, or when the slot still holds the empty marker. Skipping a0() would
                    // rebuild it on every pass.
                    if (invalid || remembered === emptyMarker) {
                        remembered = Be.g_2(2, onSubmit, promotionCode)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.p(false)
                    B6.b_2.e(buttonModifier, buttonText, enabled, null, 0, 0, onClick, composer, 0, 56)
                    composer.p(true)
                }
                return Unit
            }
            1 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(-1476114832)
                    val onItemClick = function as Function1<Any?, Unit>
                    // The click lambda captures onItemClick and coupon, so it is rebuilt when
                    // either changes.
                    val callbackChanged = composer.f(onItemClick)
                    val coupon = secondValue as Gd.a_2
                    val invalid = callbackChanged or composer.f(coupon)
                    var remembered = composer.G()
                    if (invalid || remembered === emptyMarker) {
                        remembered = Be.g_2(5, onItemClick, coupon)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.p(false)
                    c3_2.d(
                        l4.j_2.v(
                            androidx.compose.foundation.d_2.b(firstValue as q_2, false, null, onClick, 7),
                            "ColumnLoyaltyListCouponItem"
                        ), null, null, null,
                        O0.h_2.b(102323467, Fa.g_2(coupon, 1), composer), composer, 24576, 14
                    )
                }
                return Unit
            }
            2 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(42195188)
                    val onItemClick = function as Function1<Any?, Unit>
                    val callbackChanged = composer.f(onItemClick)
                    // Same remember rule as the coupon branch, with mission and onItemClick
                    // captured by the click lambda and by the item content.
                    val mission = secondValue as Hd.a_2
                    val invalid = callbackChanged or composer.f(mission)
                    var remembered = composer.G()
                    if (invalid || remembered === emptyMarker) {
                        remembered = t_2(onItemClick, mission, 0)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.p(false)
                    c3_2.d(
                        l4.j_2.v(
                            androidx.compose.foundation.d_2.b(firstValue as q_2, false, null, onClick, 7),
                            "ColumnLoyaltyListMissionItem"
                        ), null, null, null,
                        O0.h_2.b(1923540269, Cc.j_2(3, mission as Any, onItemClick as Any), composer), composer,
                        24576, 14
                    )
                }
                return Unit
            }
            3 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(1989233433)
                    val onItemClick = function as Function1<Any?, Unit>
                    val callbackChanged = composer.f(onItemClick)
                    // Same remember rule as the coupon branch, with loyaltyItem captured instead.
                    val loyaltyItem = secondValue as Md.a_2
                    val invalid = callbackChanged or composer.f(loyaltyItem)
                    var remembered = composer.G()
                    if (invalid || remembered === emptyMarker) {
                        remembered = Be.g_2(6, onItemClick, loyaltyItem)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.p(false)
                    c3_2.d(
                        l4.j_2.v(
                            androidx.compose.foundation.d_2.b(firstValue as q_2, false, null, onClick, 7),
                            "ColumnLoyaltyListItem"
                        ), null, null, null, O0.h_2.b(1646685305, Fa.g_2(loyaltyItem, 2), composer),
                        composer, 24576, 14
                    )
                }
                return Unit
            }
            4 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val measurePolicy: x_2 = v_2.a(n0.j_2.c, columnAlignment, composer, 0)
                    val compoundKeyHash = composer.P
                    val localMap: s0_2 = composer.m()
                    val materializedModifier: q_2 = r_2.d(composer, modifier)
                    val nodeFactory: s1.k_2 = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, localMap, s1.l_2.e)
                    val setCompoundKeyHash: s1.j_2 = s1.l_2.g
                    if (composer.O || composer.G() != compoundKeyHash) {
                        b4.e_2.B(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    G0.v_2.B(composer, materializedModifier, s1.l_2.d)
                    // first must be a z_2, and its f field selects the title.
                    val screenState = firstValue as z_2
                    // Picks the title resource from mode: 0 gives 2131952299, 1 gives 2131952301,
                    // and any other value, including negatives, gives 2131952300.
                    val mode = screenState.f
                    val title = l0_2.i(
                        if (mode != 0) (if (mode != 1) 2131952300 else 2131952301) else 2131952299,
                        composer
                    )
                    val actions: O0.c_2 = O0.h_2.b(
                        -1451394503,
                        Cc.j_2(4, screenState, function as Function0<Unit>),
                        composer
                    )
                    composer.Q(945556220)
                    // Only onBack is captured, so only a change in it rebuilds the navigation
                    // click.
                    val onBack = secondValue as Function0<Unit>
                    val callbackChanged = composer.f(onBack)
                    var remembered = composer.G()
                    if (callbackChanged || remembered === emptyMarker) {
                        remembered = s_2(onBack, 24)
                        composer.a0(remembered)
                    }
                    val onNavigationClick = remembered as Function0<Unit>
                    composer.p(false)
                    K5.c_2.g(null, title, null, null, actions, false, null, 0L, onNavigationClick, composer, 24576, 237)
                    composer.p(true)
                }
                return Unit
            }
            5 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val flag = (firstValue as Qd.o).j
                    // Arguments are passed as second and then lambda, the reverse of the field
                    // order.
                    o7_2.b(0, composer, secondValue as Function0<Unit>, function as Function0<Unit>, flag)
                }
                return Unit
            }
            6 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val measurePolicy: x_2 = v_2.a(n0.j_2.c, columnAlignment, composer, 0)
                    val compoundKeyHash = composer.P
                    val localMap: s0_2 = composer.m()
                    val materializedModifier: q_2 = r_2.d(composer, modifier)
                    val nodeFactory: s1.k_2 = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, localMap, s1.l_2.e)
                    val setCompoundKeyHash: s1.j_2 = s1.l_2.g
                    if (composer.O || composer.G() != compoundKeyHash) {
                        b4.e_2.B(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    G0.v_2.B(composer, materializedModifier, s1.l_2.d)
                    val title = l0_2.i(2131952327, composer)
                    composer.Q(1570355253)
                    // In this variant first holds the back callback and second holds the tab
                    // state.
                    val onBack = firstValue as Function0<Unit>
                    val callbackChanged = composer.f(onBack)
                    var remembered = composer.G()
                    if (callbackChanged || remembered === emptyMarker) {
                        remembered = Jb.f_2(onBack, 22)
                        composer.a0(remembered)
                    }
                    val onNavigationClick = remembered as Function0<Unit>
                    composer.p(false)
                    K5.c_2.g(null, title, null, null, null, false, null, 0L, onNavigationClick, composer, 0, 253)
                    // The same list and selectedTab go to both T7_2.a and Ra.i_2, so the title
                    // order and the index must agree.
                    val tabTitles: List<*> = N7.c_2.L(l0_2.i(2131952699, composer), l0_2.i(2131952051, composer))
                    val selectedTab = (secondValue as Ra.m_2).a
                    T7_2.a(
                        modifier, selectedTab,
                        O0.h_2.b(899153781, Ra.i_2(tabTitles, selectedTab, function as Function1<Any?, Unit>, 0), composer),
                        composer, 390
                    )
                    composer.p(true)
                }
                return Unit
            }
            7 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    H5.m_2.b(
                        function as Function1<Any?, Unit>, firstValue as Function0<Unit>, secondValue as String,
                        composer, 0
                    )
                }
                return Unit
            }
            8 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val title = l0_2.i(2131952688, composer)
                    val actions: O0.c_2 = O0.h_2.b(
                        113824510,
                        Qa.k_2(secondValue as Function0<Unit>, function as Function0<Unit>, 1),
                        composer
                    )
                    composer.Q(-385498731)
                    // first is the back action, and second and lambda feed the actions content.
                    val onBack = firstValue as Function0<Unit>
                    val callbackChanged = composer.f(onBack)
                    var remembered = composer.G()
                    if (callbackChanged || remembered === emptyMarker) {
                        remembered = Ud.j_2(onBack, 6)
                        composer.a0(remembered)
                    }
                    val onNavigationClick = remembered as Function0<Unit>
                    composer.p(false)
                    K5.c_2.g(null, title, null, null, actions, false, null, 0L, onNavigationClick, composer, 24576, 237)
                }
                return Unit
            }
            9 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val columnModifier: q_2 = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.a_2.h(modifier, q0.o.c(2131166022, composer)),
                        1.0f
                    )
                    val centerAlignment: T0.g_2 = T0.b_2.n
                    val measurePolicy: x_2 = v_2.a(n0.j_2.c, centerAlignment, composer, 48)
                    val compoundKeyHash = composer.P
                    val localMap: s0_2 = composer.m()
                    val materializedModifier: q_2 = r_2.d(composer, columnModifier)
                    val nodeFactory: s1.k_2 = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy: s1.j_2 = s1.l_2.f
                    G0.v_2.B(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap: s1.j_2 = s1.l_2.e
                    G0.v_2.B(composer, localMap, setLocalMap)
                    val setCompoundKeyHash: s1.j_2 = s1.l_2.g
                    if (composer.O || composer.G() != compoundKeyHash) {
                        b4.e_2.B(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    val setModifier: s1.j_2 = s1.l_2.d
                    G0.v_2.B(composer, materializedModifier, setModifier)
                    val endAlignment: T0.g_2 = T0.b_2.o
                    val element = HorizontalAlignElement(endAlignment)
                    val closeText = l0_2.i(2131952593, composer)
                    composer.Q(-1917592937)
                    // first is the close action and second the item state read below.
                    val onClose = firstValue as Function0<Unit>
                    val callbackChanged = composer.f(onClose)
                    var rememberedClose = composer.G()
                    if (callbackChanged || rememberedClose === emptyMarker) {
                        rememberedClose = Ud.j_2(onClose, 8)
                        composer.a0(rememberedClose)
                    }
                    val onCloseClick = rememberedClose as Function0<Unit>
                    composer.p(false)
                    // The close button is aligned to the end through HorizontalAlignElement, not
                    // through the column's own center alignment.
                    U7_2.a(element, null, false, closeText, null, 0, false, onCloseClick, composer, 0, 118)
                    w8.e_2.e(2131166022, composer, modifier, composer)
                    // Full width, with 2.5f passed as the second argument to a_2.d.
                    val imageModifier: q_2 = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                        2.5f
                    )
                    l4.j_2.a(q0.i_2.j(2131231210, composer, 0), null, imageModifier, null, null, 0.0f, null, composer, 432, 120)
                    w8.e_2.e(2131166022, composer, modifier, composer)
                    v4_2.b(
                        l0_2.i(2131952751, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.k(O4_2.a) as N4_2).b, composer, 0, 0, 65534
                    )
                    w8.e_2.e(2131166029, composer, modifier, composer)
                    v4_2.b(
                        l0_2.i(2131952435, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, V8.e_2.a(composer), composer, 0, 0, 65534
                    )
                    val boxModifier: q_2 = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    val boxMeasurePolicy: J_2 = n0.o.e(T0.b_2.a, false)
                    val boxKeyHash = composer.P
                    val boxLocalMap: s0_2 = composer.m()
                    val boxMaterializedModifier: q_2 = r_2.d(composer, boxModifier)
                    // Opens a second node nested in the column. It reuses the column's nodeFactory
                    // and setters, and the two p(true) calls at the end close the box first and
                    // then the column.
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, boxMeasurePolicy, setMeasurePolicy)
                    G0.v_2.B(composer, boxLocalMap, setLocalMap)
                    if (composer.O || composer.G() != boxKeyHash) {
                        b4.e_2.B(boxKeyHash, composer, boxKeyHash, setCompoundKeyHash)
                    }
                    G0.v_2.B(composer, boxMaterializedModifier, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val itemsState = secondValue as Xb.i_2
                    // Only one of the two groups is emitted per pass, and each uses its own key.
                    // Switching between loading and loaded therefore replaces the content rather
                    // than reusing slots.
                    if (itemsState.b) {
                        // Still loading: show a progress indicator above the center.
                        composer.Q(-1536855615)
                        X2_2.a(boxScope.a(modifier, T0.i_2(0.0f, -0.8f)), 0L, 0.0f, 0L, 0, composer, 0, 30)
                        composer.p(false)
                    } else {
                        // Group opened here is closed by the p(false) after the list. The inner
                        // group from the next Q() is closed right after the remember step.
                        composer.Q(-1536849671)
                        val spacing: n0.g_2 = n0.j_2.g(q0.o.c(2131166029, composer))
                        composer.Q(-1536844836)
                        // itemsState is checked with h() while onItemClick is checked with f(). A
                        // change in either rebuilds the list content.
                        val stateChanged = composer.h(itemsState)
                        val onItemClick = function as Function1<Any?, Unit>
                        val invalid = stateChanged or composer.f(onItemClick)
                        var rememberedContent = composer.G()
                        if (invalid || rememberedContent === emptyMarker) {
                            rememberedContent = B9.a_2(20, itemsState, onItemClick)
                            composer.a0(rememberedContent)
                        }
                        val listContent = rememberedContent as Function1<Any?, Unit>
                        composer.p(false)
                        I8.j_2.e(null, null, null, false, spacing, null, null, false, listContent, composer, 0, 239)
                        composer.p(false)
                    }
                    // Closes the box node opened at 421. The next call closes the column opened at
                    // 370.
                    composer.p(true)
                    composer.p(true)
                }
                return Unit
            }
            10 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // first must be an ab.l_2. As in branch 5, second and lambda are passed in
                    // that order.
                    val flag = (firstValue as ab.l_2).r
                    H2_2.c(0, composer, secondValue as Function0<Unit>, function as Function0<Unit>, flag)
                }
                return Unit
            }
            11 -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // first must be an xc.b_2, and lambda must be an O0.c_2 here, not a plain
                    // function.
                    val receipt = firstValue as xc.b_2
                    val title = receipt.W
                    val firstAmount = K5.c_2.P0(receipt.a0)
                    // The formatted amount gets a leading minus sign, so "12" becomes "-12". No
                    // check is made for a value that already carries a sign.
                    val discount = String.format("-%s", K5.c_2.P0(receipt.b0))
                    val secondAmount = K5.c_2.P0(receipt.e0)
                    val thirdAmount = K5.c_2.P0(receipt.f0)
                    val content = function as O0.c_2
                    d5_2.c(
                        title, receipt.S, firstAmount, discount, secondAmount, thirdAmount,
                        secondValue as Function0<Unit>, content, composer, 0
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerObject as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val measurePolicy: x_2 = v_2.a(n0.j_2.c, columnAlignment, composer, 0)
                    val compoundKeyHash = composer.P
                    val localMap: s0_2 = composer.m()
                    val materializedModifier: q_2 = r_2.d(composer, modifier)
                    val nodeFactory: s1.k_2 = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, localMap, s1.l_2.e)
                    val setCompoundKeyHash: s1.j_2 = s1.l_2.g
                    if (composer.O || composer.G() != compoundKeyHash) {
                        b4.e_2.B(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    G0.v_2.B(composer, materializedModifier, s1.l_2.d)
                    val title = l0_2.i(2131951660, composer)
                    val actions: O0.c_2 = O0.h_2.b(2130504706, Da.s_2(secondValue as Function0<Unit>, 10), composer)
                    composer.Q(-874494982)
                    var remembered = composer.G()
                    // No captured value is checked here, so the lambda from ie.c_2(28) is built
                    // once, when the slot is empty, and kept for the life of this slot.
                    if (remembered === emptyMarker) {
                        remembered = ie.c_2(28)
                        composer.a0(remembered)
                    }
                    val onNavigationClick = remembered as Function0<Unit>
                    composer.p(false)
                    K5.c_2.g(null, title, null, null, actions, false, null, 0L, onNavigationClick, composer, 100884480, 205)
                    val tabTitles: List<*> = N7.c_2.L(l0_2.i(2131951660, composer), l0_2.i(2131952007, composer))
                    // first holds the tab state, whose a field is the selected index shared by the
                    // tab row and by the content below it.
                    val tabsState = firstValue as H_2
                    val selectedTab = tabsState.a
                    T7_2.a(
                        modifier, selectedTab,
                        O0.h_2.b(71557658, Ra.i_2(tabTitles, selectedTab, function as Function1<Any?, Unit>, 1), composer),
                        composer, 390
                    )
                    K3_2.a(
                        null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-339071625, Ya.d_2(tabsState, 21), composer),
                        composer, 12582912, 127
                    )
                    // Closes the column node opened by U() above.
                    composer.p(true)
                }
                return Unit
            }
        }
    }

    /**
     * General form: first and second are stored as given and read back by whichever variant is
     * chosen. The argument order differs from the other constructors.
     */
    constructor(first: Any?, second: Any?, function: Function<*>, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.lambda = function
    }

    /**
     * Always builds variant 7, where invoke() reads first as a Function0 and second as a String.
     */
    constructor(callback: Function1<*, *>, action: Function0<*>, text: String) {
        this.variant = 7
        this.lambda = callback
        this.first = action
        this.second = text
    }
}
