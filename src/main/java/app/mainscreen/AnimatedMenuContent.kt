/*
 * Adapts a composable lambda to the content signature AnimatedVisibility expects; invoking it
 * ignores the scope and trailing int and calls the lambda with the composer and zero.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class AnimatedMenuContent(
    val content: ComposableLambda,
    val kind: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, unused: Int) {
        val content = this.content
        content.invoke(composer, 0)
    }
}
