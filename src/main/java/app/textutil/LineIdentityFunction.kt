package app.textutil

// Returns each line unchanged.
object LineIdentityFunction: Function1<String, String> {
    /**
     * Returns the same String instance, not a copy.
     */
    override operator fun invoke(line: String): String {
        return line
    }
}
