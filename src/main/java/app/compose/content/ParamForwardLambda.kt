package app.compose.content

import graphics.ShapeSpec
import interaction.InteractionTracker
import modifiers.UiModifier
import runtime.Composition
import runtime.UiComposer
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that repeats the decorate call on the owner with the arguments it captured.
 */
public class ParamForwardLambda(
    public val owner: FieldDecorator,
    public val enabled: Boolean,
    public val readOnly: Boolean,
    public val interactionSource: InteractionTracker,
    public val modifier: UiModifier,
    public val colors: FieldColorSet,
    public val shape: ShapeSpec,
    public val minWidth: Float,
    public val minHeight: Float,
    public val changed: Int,
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, callFlags: Int) {
        // The captured mask gets bit 0 set; the incoming callFlags are ignored.
        val updated = Composition.updateChangedFlags(changed or 1)
        owner.decorate(enabled, readOnly, interactionSource, modifier, colors, shape, minWidth, minHeight, composer, updated)
    }
}
