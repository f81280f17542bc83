package app.compose.content

import composables.ComposableBlock
import graphics.ShapeSpec
import interaction.InteractionHub
import material.ElevationSpec
import modifiers.UiModifier
import runtime.Composition
import runtime.UiComposer
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that repeats the button call with its captured arguments and a changed mask with
 * bit 0 set.
 */
public class ForwardLambda(
    public val onClick: Function0<Unit>,
    public val modifier: UiModifier,
    public val enabled: Boolean,
    public val shape: ShapeSpec,
    public val colors: ButtonColorSet,
    public val contentPadding: ButtonSpacing,
    public val elevation: ElevationSpec,
    public val interactionSource: InteractionHub,
    public val content: ComposableBlock,
    public val changed: Int,
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, callFlags: Int) {
        val updated = Composition.updateChangedFlags(changed or 1)
        Buttons.button(onClick, modifier, enabled, shape, colors, contentPadding, elevation, interactionSource, content, composer, updated)
    }
}
