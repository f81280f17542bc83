/*
 * Builds a BadgeHolder when kind is 0 and a ZoomGestureState otherwise, both from first and
 * second.
 */
package zoomanim

import state.ZoomGestureState

class SwitchFactoryLambda(
    val first: Int,
    val second: Int,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> BadgeHolder(first, second)
            else -> ZoomGestureState(first, second)
        }
}
