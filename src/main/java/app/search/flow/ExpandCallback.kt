package app.search.flow

/** What a list does with the entry the user taps. */
typealias ExpandCallback = (ContactEntry) -> Unit
