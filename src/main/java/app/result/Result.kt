package app.result

/**
 * The result of a use case under the name its callers give it: a [Success] or a [Failure], whatever
 * the type argument, which only says what the success holds.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Result<T> = Result2
