package app.textutil

import kotlin.text.CharDirectionality

/**
 * Each call builds a fresh map, so callers that reuse it should keep the result.
 */
object CharDirectionMapProvider: Function0<Map<Int, CharDirectionality>> {
    // Maps each directionality's value to its constant.
    override operator fun invoke(): Map<Int, CharDirectionality> {
        return CharDirectionality.entries.associateBy { it.value }
    }
}
