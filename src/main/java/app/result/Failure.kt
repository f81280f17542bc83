/*
 * Result2 case holding a failure reason, which may be null.
 */
package app.result

data class Failure(
    val reason: Any?
) : Result2()
