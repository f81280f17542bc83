package app.compose.content

import arrange.InsetsSpec
import composables.ComposableBlock
import modifiers.UiModifier
import runtime.Composition
import runtime.UiComposer
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that calls the scaffold layout again with the arguments captured at the first
 * call; callFlags is not used.
 */
public class ContentForwardLambda(
    public val modifier: UiModifier,
    public val header: Function2<*, *, *>,
    public val body: Function2<*, *, *>,
    public val footer: Function2<*, *, *>,
    public val overlay: Function2<*, *, *>,
    public val flags: Int,
    public val startColor: Long,
    public val endColor: Long,
    public val shape: InsetsSpec,
    public val alignment: ComposableBlock,
    public val changed: Int,
    public val changedFlags: Int,
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, callFlags: Int) {
        // Bit 0 is set on the captured changed mask before it is passed back to the layout call.
        val updated = Composition.updateChangedFlags(changed or 1)
        ContentScaffold.layout(modifier, header, body, footer, overlay, flags, startColor, endColor, shape, alignment, composer, updated, changedFlags)
    }
}
