/*
 * Restart lambda for a Material 3 Button. It captures the original call's arguments and, when
 * invoked with a Composer and flags, calls Button again with them inside composer.call, in
 * Button's positional order. The click callback and the row-scoped content are cast back to their
 * function types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.content

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.compose.call
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

public class ForwardLambda(
    public val onClick: Function0<Unit>,
    public val modifier: Modifier,
    public val enabled: Boolean,
    public val shape: Shape,
    public val colors: ButtonColors,
    public val contentPadding: PaddingValues,
    public val elevation: ButtonElevation,
    public val interactionSource: MutableInteractionSource,
    public val content: ComposableLambda,
    public val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, callFlags: Int) {
        // changed or 1 sets bit 0, the Compose changed-flags bit for a forced recomposition.
        val updated = updateChangedFlags(changed or 1)
        composer.call {
            // null fills Button's border parameter, which sits between elevation and
            // contentPadding, so the replayed button has no border. contentPadding is passed after
            // elevation here, although the constructor captures it before.
            Button(onClick as () -> Unit, modifier, enabled, shape, colors, elevation, null, contentPadding, interactionSource,
                content as @Composable RowScope.() -> Unit)
        }
    }
}
