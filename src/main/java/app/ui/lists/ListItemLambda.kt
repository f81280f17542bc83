/*
 * Renders one list entry for an index, in one of two forms chosen by kind. Kind 0 draws the string
 * at items[index] through x_2.b at size 80f and makes it clickable with a PageClickAction built
 * from index, the ItemState in item and the state in pagerState. Kind 1 reads a HistoryModel from
 * the paging object in item and, when one exists, shows a HistoryItem whose padding depends on its
 * position. The three fields hold different types in each kind and are cast inside each branch.
 */
package app.ui.lists

import E3.x_2
import Ff.ItemState
import G0.o
import G5.HistoryItemComposablesKt
import Ma.HistoryModel
import T0.n_2

class ListItemLambda(
    @JvmField val item: Any?,
    @JvmField val pagerState: Any?,
    @JvmField val items: Any?,
    // 0: clickable image item, 1: history item
    @JvmField val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as o
                var changed = (p4 as Number).toInt()
                // When neither 0x20 nor 0x10 is set, composer.d(index) decides: true adds 32 and
                // false adds 16. This ensures one of those bits is present for the tests below.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.d(index)) 32 else 16)
                }
                // The body is skipped only when bits 0x80 and 0x10 are set, 0x01 is clear, and
                // composer.x() holds. For example, changed = 0x80 with composer.d(index) false
                // becomes 0x90, and 0x90 and 0x91 is 144.
                if ((changed and 0x91) == 144 && composer.x()) {
                    composer.K()
                } else {
                    val sizeModifier = androidx.compose.foundation.layout.d_2.l(n_2.R, 80f)
                    composer.Q(1251205191)
                    val scope = item as ItemState
                    val scopeChanged = composer.h(scope)
                    val state = pagerState as r0.d_2
                    // The click action is rebuilt when, among bits 0x70, only 0x20 is set, or when
                    // composer.h(scope) or composer.f(state) is true. Otherwise the value from
                    // composer.G() is kept.
                    val invalid = ((changed and 0x70) == 32) or (scopeChanged or composer.f(state))
                    var callback = composer.G()
                    if (invalid || callback == G0.k_2.a) {
                        callback = PageClickAction(index, scope, state)
                        composer.a0(callback)
                    }
                    val clickAction = callback as Function0<*>
                    composer.p(false)
                    val clickableModifier = androidx.compose.foundation.d_2.b(sizeModifier, false, null, clickAction, 7)
                    x_2.b((items as List<*>)[index] as String, "", clickableModifier, null, null, 0.0f, composer, 48, 4088)
                }
                return Unit
            }
            else -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as o
                var changed = (p4 as Number).toInt()
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.d(index)) 32 else 16)
                }
                if ((changed and 0x91) == 144 && composer.x()) {
                    composer.K()
                } else {
                    val pagingItems = item as Y2.b_2?
                    val model = if (pagingItems != null) pagingItems.a(index) as HistoryModel? else null
                    if (model != null) {
                        val itemModifier = androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.d_2.d(n_2.R, 1.0f),
                            q0.o.c(2131166022, composer), 0.0f, 2
                        )
                        // Index 0 reads id 2131166022 for its top gap, and every later index reads
                        // 2131166029.
                        val topPadding = q0.o.c(if (index != 0) 2131166029 else 2131166022, composer)
                        composer.Q(-1234537554)
                        // The last item gets extra room at the bottom
                        val bottomPadding = if (index == pagingItems!!.b() - 1) 142f else q0.o.c(2131166029, composer)
                        composer.p(false)
                        HistoryItemComposablesKt.HistoryItem(
                            androidx.compose.foundation.layout.a_2.l(itemModifier, 0.0f, topPadding, 0.0f, bottomPadding, 5),
                            index, model, pagerState as Function2<*, *, *>, items as Function1<*, *>, composer,
                            (changed and 0x70) or 0x200
                        )
                    }
                }
                return Unit
            }
        }
    }
}
