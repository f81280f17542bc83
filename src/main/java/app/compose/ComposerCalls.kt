package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Calls [content] in this composer's composition and returns what it gives back. Code that passes
 * the composer by hand (the compiled form) reaches composable functions through it, since Kotlin
 * only calls them from a composable context.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.call(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)
