/*
 * Supplies two composable bodies that share one pair of click handlers, picked by kind. Kind 0
 * takes padding values from the first argument and passes a PaymentSheetContent built from both
 * handlers to K3_2.a, moved down by padding.c(). Kind 1 makes two c3_2.f calls, share first and
 * history second, each wired to its own handler and tagged with its own string. Both kinds read
 * the composer from the second argument and an int from the third, and both skip their work
 * through composer.K() when their bit test matches and composer.x() is true.
 */
package app.howtouse

import C0.K3_2
import C0.c3_2
import Da.PaymentSheetContent
import G0.o
import T0.n_2
import Wb.ToolbarIcons
import n0.S_2

class TopBarLambda(
    @JvmField val onShareClick: Function0<*>,
    @JvmField val onHistoryClick: Function0<*>,
    // 0: padded surface content, 1: top app bar actions
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val padding = p1 as S_2
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                // If bits 0x6 are empty, composer.f(padding) adds 4 or 2. Example: changed = 16
                // with f false becomes 18, and 18 and 0x13 is 18, so the body is skipped if
                // composer.x() holds. With f true it becomes 20, and 20 and 0x13 is 16, so the
                // body runs.
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.x()
                ) {
                    composer.K()
                } else {
                    val modifier = n_2.R
                    val topPadding = padding.c()
                    K3_2.a(
                        androidx.compose.foundation.layout.d_2.c(
                            androidx.compose.foundation.layout.a_2.l(
                                modifier, 0.0f, q0.o.c(2131166029, composer) + topPadding, 0.0f, 0.0f, 13
                            ), 1.0f
                        ), null, 0L, 0L, 0.0f, 0.0f, null,
                        O0.h_2.b(-409891951, PaymentSheetContent(onShareClick, onHistoryClick, 3), composer),
                        composer, 12582912, 126
                    )
                }
                return Unit
            }
            else -> {
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                // p1 is not read in this kind, so the skip test covers only bits 0x11 of changed.
                // With changed = 16 and composer.x() true the body is skipped, but with changed =
                // 17 it runs.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = n_2.R
                    val shareModifier = l4.j_2.v(androidx.compose.foundation.layout.d_2.b(modifier, 1.0f), "iconButtonShare")
                    val shareIcon = ToolbarIcons.Share
                    c3_2.f(onShareClick, shareModifier, false, null, null, shareIcon, composer, 196608, 28)
                    val historyModifier = l4.j_2.v(androidx.compose.foundation.layout.d_2.b(modifier, 1.0f), "iconButtonHistory")
                    val historyIcon = ToolbarIcons.History
                    c3_2.f(onHistoryClick, historyModifier, false, null, null, historyIcon, composer, 196608, 28)
                }
                return Unit
            }
        }
    }
}
