/*
 * Builds composition content for a CustomActivity through direct composer calls, and kind picks
 * the path. Kind 0 opens one node with a measure policy from n0.v_2.a and a modifier from
 * z1.m_2.a. It then passes a visibility flag from the activity's statusHidden() state and a kind 0
 * WalletCardLambda to androidx.compose.animation.a_2.c, and calls content.f last. Any other kind
 * wraps a new kind 0 instance and hands it to BaseInjectActivity.theme.
 */
package app.dialog

import app.dialog.BaseInjectActivity
import app.db.statements.ActivityList
import com.selvinor.base_features.CustomActivity
import G0.s0_2
import java.util.WeakHashMap
import n0.i0_2
import n0.l0_2

/**
 * activity and content pass unchanged into the nested kind 0 instance that the non-zero branch
 * builds.
 */
class ScreenContentLambda(
    val activity: CustomActivity,
    val content: O0.c_2,
    val kind: Int
) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as G0.o
        val changed = (p2 as Number).toInt()
        when (kind) {
            0 -> {
                // Only composer.K() runs when the low two bits of changed equal 2 and composer.x()
                // is true. For example, changed = 6 gives 6 and 3 = 2, so composer.x() is checked,
                // while changed = 3 gives 3 and always draws.
                if ((changed and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = T0.n_2.R
                    val cache: WeakHashMap<*, *> = i0_2.v
                    val modifierWithInsets = l0_2.a(modifier, n0.c_2.e(composer).k)
                    composer.Q(-2045841623)
                    // A new PropertiesLambda(0) is built and given to composer.a0 only when
                    // composer.G() returns G0.k_2.a; otherwise the object it returned is used as
                    // is.
                    var clickAction = composer.G()
                    if (clickAction === G0.k_2.a) {
                        clickAction = PropertiesLambda(0)
                        composer.a0(clickAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = clickAction as Function1<Any?, Unit>
                    composer.p(false)
                    val columnModifier = z1.m_2.a(modifierWithInsets, false, function)
                    val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
                    val columnKey = composer.P
                    val columnLocals: s0_2 = composer.m()
                    val columnMaterialized = T0.r_2.d(composer, columnModifier)
                    val constructor = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, columnPolicy, s1.l_2.f)
                    G0.v_2.B(composer, columnLocals, s1.l_2.e)
                    val setKeyHash = s1.l_2.g
                    // columnKey was read before the node was opened, and b4.e_2.B runs only when
                    // composer.O is true or composer.G() no longer equals it.
                    if (composer.O || composer.G() != columnKey) {
                        b4.e_2.B(columnKey, composer, columnKey, setKeyHash)
                    }
                    G0.v_2.B(composer, columnMaterialized, s1.l_2.d)
                    // Status message is shown while the activity's flag is false
                    val isVisible = !(ActivityList.collectState(activity.statusHidden(), true, composer, 48).value as Boolean)
                    val bannerLambda = O0.h_2.b(819673069, WalletCardLambda(activity, 0), composer)
                    androidx.compose.animation.a_2.c(isVisible, null, null, null, null, bannerLambda, composer, 1572870, 30)
                    content.f(composer, 0)
                    composer.p(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // A fresh kind 0 instance gets the same activity and content and becomes the
                    // body passed to BaseInjectActivity.theme.
                    val activityLambda = O0.h_2.b(-710831713, ScreenContentLambda(activity, content, 0), composer)
                    BaseInjectActivity.theme(false, false, false, activityLambda, composer, 3072, 7)
                }
            }
        }
        return Unit
    }
}
