/*
 * Empty composable content for the top app bar; both shared instances behave alike, since invoke
 * never reads the stored arity.
 */
package app.screen.support

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope

class TopUpOvoTopAppBarLambda private constructor(private val arity: Int) : Function3<RowScope, Composer, Int, Unit> {
  // Empty content: only skips its group when nothing changed
  override operator fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // Changed 16 masks to 16 and may skip, while changed 17 masks to 17 and does not.
    if (changed and 0x11 == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }

  public companion object {
    @JvmField
    public val topAppBarLambda: TopUpOvoTopAppBarLambda = TopUpOvoTopAppBarLambda(arity = 1)

    @JvmField
    public val contentLambda: TopUpOvoTopAppBarLambda = TopUpOvoTopAppBarLambda(arity = 0)
  }
}
