package app.semantics

/** The one value that app.core.getDefaultInstance hands out. */
enum class DefaultValue {
    DEFAULT
}
