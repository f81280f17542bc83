package result

/** The outcome of a call: [Success] with its [Success.data], or [Failure] with its [Failure.reason]. */
sealed class Either {
    data class Success(val data: Any?) : Either()
    data class Failure(val reason: Any?) : Either()
}
