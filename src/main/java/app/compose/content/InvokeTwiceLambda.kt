/*
 * Zero-argument function object that runs the captured action once per call and returns true; both
 * kind branches do the same, so kind never changes the outcome.
 */
package app.compose.content

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class InvokeTwiceLambda(
    public val action: Function0<*>,
    public val kind: Int,
) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        when (kind) {
            0 -> {
                action.invoke()
                return true
            }
            else -> {
                action.invoke()
                return true
            }
        }
    }
}
