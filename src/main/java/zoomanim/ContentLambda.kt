/*
 * Holds every argument of a composable render call so that it can be replayed as a (Composer, Int)
 * restart lambda. kind selects the target: 0 calls ActivityList.renderInput with first and second
 * cast to ZoomInputState and PointerInputChange, and any other value calls renderContent with
 * ZoomContentState and VerticalAlignment. Those casts throw ClassCastException when first or
 * second hold other types.
 */
package zoomanim

import ui.Modifier
import ui.PointerInputChange
import ui.VerticalAlignment
import app.db.statements.ActivityList
import gestures.ZoomFlags
import layout.BoxScopeInstance
import layout.ZoomContentState
import layout.ZoomInputState
import runtime.Composer
import runtime.RecomposeFlags

class ContentLambda(
    val modifier: Modifier,
    val state: BadgeHolder,
    val stateHolder: BoxScopeInstance,
    val enabled: Boolean,
    val first: Any,
    val second: Any,
    val flags: ZoomFlags,
    val clip: Boolean,
    val onChange: (Any?) -> Unit,
    val fourth: Int,
    val defaults: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    // Re-runs the content with the captured arguments, forcing the lowest changed flag
    override fun invoke(composer: Composer, changed: Int) {
        // The flags come from fourth with bit 0 set, so a fourth of 6 is passed to
        // updateChangedFlags as 7.
        val updatedFlags = RecomposeFlags.updateChangedFlags(fourth or 1)
        when (kind) {
            0 ->
                ActivityList.renderInput(
                    modifier,
                    state,
                    stateHolder,
                    enabled,
                    first as ZoomInputState,
                    second as PointerInputChange,
                    flags,
                    clip,
                    onChange,
                    composer,
                    updatedFlags,
                    defaults,
                )

            else ->
                ActivityList.renderContent(
                    modifier,
                    state,
                    stateHolder,
                    enabled,
                    first as ZoomContentState,
                    second as VerticalAlignment,
                    flags,
                    clip,
                    onChange,
                    composer,
                    updatedFlags,
                    defaults,
                )
        }
    }
}
