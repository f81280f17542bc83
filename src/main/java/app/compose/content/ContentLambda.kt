/*
 * Re-invokes one of nine composable calls with the captured target, content and changed flags.
 * caseId picks which composable is called and what each stored value is cast to. Every branch sets
 * the lowest bit of changedFlags and passes the result through ComposeUtils.updateChangedFlags
 * before the call.
 */
package app.compose.content

import components.ItemContent
import components.ListContent
import lambdas.ComposableLambda
import models.ItemModel
import runtime.ComposeUtils
import runtime.Composer
import runtime.ProvidedValue
import slots.ContentSlot
import slots.SlotKey
import style.AnimationSpec
import style.AppTextStyle
import ui.Modifier
import widgets.FragmentUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * p1 must be a Composer in every case. Any caseId outside 0 to 7 goes to ItemContent.
 */
@Suppress("UNCHECKED_CAST")
class ContentLambda(val target: Any?, val changedFlags: Int, val caseId: Int, val content: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        when(caseId) {
            0 -> {
                // Example: changedFlags 6 becomes 7 before updateChangedFlags adjusts it.
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                BoxContent.invoke(target as Modifier, content as Function3<Modifier, Composer, Int, Unit>, composer, flags)
            }
            1 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ColumnContent.invoke(target as ComposableLambda, content as Function2<Composer, Int, Unit>, composer, flags)
            }
            2 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                RowContent.invoke(target as AppTextStyle, content as Function2<Composer, Int, Unit>, composer, flags)
            }
            3 -> {
                // copyOf gives provideValues a new array of the same length, so the callee does
                // not receive the captured array itself.
                val vals = (target as Array<ProvidedValue>).copyOf(target.size)
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ComposeUtils.provideValues(vals, content as Function2<Composer, Int, Unit>, composer, flags)
            }
            4 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ComposeUtils.provide(target as ProvidedValue, content as Function2<Composer, Int, Unit>, composer, flags)
            }
            5 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                FragmentUtils.invoke(target as Modifier, content as Function1<Any?, Unit>, composer, flags)
            }
            6 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                (target as ContentSlot).invoke(content as SlotKey, composer, flags)
            }
            7 -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ListContent.invoke(target as AnimationSpec, content as List<*>, composer, flags)
            }
            else -> {
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ItemContent.invoke(target as ItemModel, content as ComposableLambda, composer, flags)
            }
        }
        // Results of the called composables are not passed back; every branch returns Unit.
        return Unit
    }

}
