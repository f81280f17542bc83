/*
 * Replays the outlined text field container with the captured enabled and read-only state,
 * interaction source, modifier, colors and shape. The minimum width and height are stored as raw
 * Float values and turned back into Dp only when the replay runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.content

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.compose.call
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that repeats the container call on the owner with the arguments it captured.
 */
public class ParamForwardLambda(
    public val owner: OutlinedTextFieldDefaults,
    public val enabled: Boolean,
    public val readOnly: Boolean,
    public val interactionSource: InteractionSource,
    public val modifier: Modifier,
    public val colors: TextFieldColors,
    public val shape: Shape,
    public val minWidth: Float,
    public val minHeight: Float,
    public val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, callFlags: Int) {
        // Setting bit 0 with changed or 1 follows the Compose convention of changed flags for a
        // forced recomposition.
        val updated = updateChangedFlags(changed or 1)
        // Container runs inside composer.call with the Composer handed to the replay; e.g.
        // minWidth 280f is passed as 280.dp, with no density scaling at this point.
        composer.call { owner.Container(enabled, readOnly, interactionSource, modifier, colors, shape, minWidth.dp, minHeight.dp) }
    }
}
