package app.compose.content

import app.compose.graphics.SlotShape
import app.compose.interaction.EventSource
import app.compose.interaction.EventSourceHolder
import app.compose.modifier.ModifierCompanion
import app.compose.runtime.SlotComposer

/**
 * Composable content that renders the button slot, skipping when nothing changed:
 *   - 0: the filled slot with its default modifier and sizes.
 *   - otherwise: the default slot with [ModifierCompanion] and the [ButtonSlotDefaults] sizes.
 */
internal class ButtonSlotLambda(
    private val enabled: Boolean,
    private val checked: Boolean,
    private val state: EventSourceHolder,
    private val colors: SlotColors,
    private val shape: SlotShape,
    private val kind: Int,
) : (SlotComposer, Int) -> Unit {
    override fun invoke(composer: SlotComposer, changed: Int) {
        when (kind) {
            0 -> {
                // Rendering is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // No modifier and both sizes 0 are passed; the trailing integers go to the
                    // renderer unchanged.
                    FilledButtonSlot.render(
                        enabled,
                        checked,
                        state as EventSource,
                        null,
                        colors,
                        shape,
                        0.0f,
                        0.0f,
                        composer,
                        100663296,
                        200,
                    )
                }
            }

            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike kind 0, this passes the default modifier and the ButtonSlotDefaults
                    // elevation and padding.
                    ButtonSlotDefaults.render(
                        enabled,
                        checked,
                        state,
                        ModifierCompanion.Default,
                        colors,
                        shape,
                        ButtonSlotDefaults.elevation,
                        ButtonSlotDefaults.padding,
                        composer,
                        114822144,
                    )
                }
            }
        }
    }
}
