/*
 * Unless the change flags allow a skip, passes first as r0.d_2 to I_2.a. It also passes a modifier
 * that combines the padding with AppColors.pageBackground, and a PageContent over the second list
 * wrapped by O0.h_2.b.
 */
package app.loyalty.ui

import G0.o
import T0.n_2
import a1.N_2
import androidx.compose.foundation.layout.a_2
import content.PageContent
import n0.S_2
import p3.I_2
import theme.AppColors

/** Piece of [ComposeBlock] (kind 13), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object PagerPiece {
    fun pagerContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as S_2
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // Changed 16 with composer.f(padding) false gives 18, the only masked value that lets
        // composer.x() choose composer.K(). Any other combination builds the pager.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val modifier = androidx.compose.foundation.a_2.a(a_2.g(n_2.R, padding), AppColors.pageBackground, N_2.a)
            val pages = O0.h_2.b(1296558806, PageContent(1, second as List<*>), composer)
            I_2.a(first as r0.d_2, modifier, null, null, 0, 0.0f, null, null, false, false, null, null, null, pages, composer, 0, 3072, 8188)
        }
        return Unit
    }
}
