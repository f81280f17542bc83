package app.compose2

/**
 * Forwards both strings to [callback]. Kinds 0 and 1 require a callback;
 * the other kinds skip a missing one.
 */
internal class StringPairCallback(
    private val callback: ((String, String) -> Unit)?,
    private val kind: Int
) : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        // Kinds 0 and 1 throw NullPointerException when no callback was given.
        if (kind == 0 || kind == 1) callback!!(first, second) else callback?.invoke(first, second)
    }
}
