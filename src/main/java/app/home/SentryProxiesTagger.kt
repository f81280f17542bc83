package app.home

import io.sentry.O

// Reads the item at the index; no content type is assigned
internal class ListItemContentType(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

internal class SentryProxiesTagger(
    private val proxies: List<*>
) : (O) -> Unit {
    override fun invoke(target: O) {
        // An empty list adds nothing. Otherwise the entries go in as one ", "-separated string.
        if (proxies.isEmpty()) return
        target.B(proxies.joinToString { it.toString() }, "proxies")
    }
}
