/*
 * Throw argument or state exceptions; the Nothing return type lets callers use them as
 * expressions.
 */
package app.ui

fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

fun throwIllegalState(message: String): Nothing {
    throw IllegalStateException(message)
}
