/*
 * Zero-argument callable that branches on kind: 0 casts target to a time source and returns 0L,
 * while any other kind resets target's own view.
 */
package app.ui5

import app.focus.ResettableView
import kotlin.time.AbstractLongTimeSource

class ViewResetLambda(
    val target: Any,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            target as AbstractLongTimeSource
            0L
        }
        else -> (target as ResettableView).also { it.resetBlock(it.targetView) }.let { }
    }
}
