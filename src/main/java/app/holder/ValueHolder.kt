package app.holder

/**
 * Hands a value to the code that reads it later; EntryLoader reads the location repository whose saved
 * coordinates it asks for through it.
 */
class ValueHolder(val value: Any?)
