/*
 * Restart lambda for a Material 3 Scaffold. It keeps the arguments of the original call and, when
 * invoked with a Composer and flags, calls Scaffold again with them inside composer.call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.call
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

public class ContentForwardLambda(
    public val modifier: Modifier,
    public val header: Function2<*, *, *>,
    public val body: Function2<*, *, *>,
    public val footer: Function2<*, *, *>,
    public val overlay: Function2<*, *, *>,
    public val flags: Int,
    public val startColor: Long,
    public val endColor: Long,
    public val shape: WindowInsets,
    public val alignment: ComposableLambda,
    public val changed: Int,
    public val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, callFlags: Int) {
        // Setting bit 0 with changed or 1 follows the Compose convention of changed flags for a
        // forced recomposition.
        val updated = updateChangedFlags(changed or 1)
        composer.call {
            // By position these fill Scaffold's top bar, bottom bar, snackbar host and floating
            // action button slots, then the FAB position, container and content colors, content
            // window insets and the PaddingValues content. Color wraps each stored Long as its
            // unsigned bits.
            Scaffold(modifier, header as @Composable () -> Unit, body as @Composable () -> Unit,
                footer as @Composable () -> Unit, overlay as @Composable () -> Unit, FabPosition(flags),
                Color(startColor.toULong()), Color(endColor.toULong()), shape,
                alignment as @Composable (PaddingValues) -> Unit)
        }
    }
}
