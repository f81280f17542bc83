/*
 * Result2 case holding a successful value, which may be null.
 */
package app.result

data class Success(
    val value: Any?
) : Result2()
